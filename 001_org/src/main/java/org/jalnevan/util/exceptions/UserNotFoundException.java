/*
 * Checked exception with a message; the tests expect a password reset for an unknown user name to
 * throw it.
 */
package org.jalnevan.util.exceptions;

public class UserNotFoundException extends Exception {

   public UserNotFoundException(String message) {
        super(message);
    }
}
