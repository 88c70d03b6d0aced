/*
 * Marks tracking failures, carrying a message and description through GeneralException.
 */
package com.zenrivio.bp.messaging.exception;

public class TrackException extends GeneralException {
    public TrackException(String exMsg,String exDescription) {
        super(exMsg,exDescription);
    }
}
