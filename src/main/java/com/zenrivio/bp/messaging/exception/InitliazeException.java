/*
 * Marks messaging initialization failures, keeping a message and description through
 * GeneralException.
 */
package com.zenrivio.bp.messaging.exception;

public class InitliazeException extends GeneralException {

    public InitliazeException(String exMsg, String exDescription) {
        super(exMsg, exDescription);
    }

}
