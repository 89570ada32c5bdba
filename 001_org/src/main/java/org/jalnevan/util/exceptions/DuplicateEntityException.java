/*
 * Checked exception that only carries a message; DuplicateUserException extends it, so a handler
 * for this type catches both.
 */
package org.jalnevan.util.exceptions;

public class DuplicateEntityException extends Exception {

   public DuplicateEntityException(String message) {
        super(message);
    }
}
