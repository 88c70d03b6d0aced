package com.elmetor.analytics.framework.exception;

/**
 * Thrown when the analytics framework or one of its parts cannot be set up from the supplied
 * configuration.
 */
public class InitializationException extends RuntimeException {

    public InitializationException(final String message) {
        super(message);
    }

    public InitializationException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
