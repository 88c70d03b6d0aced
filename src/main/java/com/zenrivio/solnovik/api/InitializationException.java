package com.zenrivio.solnovik.api;

import com.zenrivio.solnovik.internal.base.exceptions.AnalyticsGeneralException;

/**
 * Thrown when the analytics SDK or one of its plugins cannot be initialized.
 */
public class InitializationException extends AnalyticsGeneralException {

    public InitializationException(String exceptionMsg) {
        super(exceptionMsg);
    }

    public InitializationException(String exceptionMsg, String exceptionDescription) {
        super(exceptionMsg, exceptionDescription);
    }
}
