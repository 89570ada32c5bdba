/*
 * Checked exception with a message; the tests expect logInUser to throw it on a wrong password.
 */
package org.jalnevan.util.exceptions;

public class PasswordInvalidException extends Exception {

   public PasswordInvalidException(String message) {
        super(message);
    }
}
