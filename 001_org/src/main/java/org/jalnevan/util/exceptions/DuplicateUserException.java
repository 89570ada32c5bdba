/*
 * Narrower duplicate case: code that catches DuplicateEntityException also catches this one.
 */
package org.jalnevan.util.exceptions;

public class DuplicateUserException extends DuplicateEntityException {

   public DuplicateUserException(String message) {
        super(message);
    }
}
