/*
 * Unchecked EJBException subclass whose four constructors hand an optional message and an optional
 * wrapped exception straight to the matching EJBException constructor.
 */
package org.jalnevan.util.exceptions;

import javax.ejb.EJBException;

public class ImmutableFieldException extends EJBException {

   public ImmutableFieldException() {
        super();
    }

   public ImmutableFieldException(Exception ex) {
        super(ex);
    }

   public ImmutableFieldException(String message) {
        super(message);
    }

   public ImmutableFieldException(String message, Exception ex) {
        super(message, ex);
    }
}
