/*
 * Unchecked exception that carries an Error value beside the usual message and cause; Framework's
 * service initializer catches it from a service's initialize() and rethrows a new one holding only
 * that code.
 */
package com.zenrivio.stp.exception;

public class OnboardingException extends RuntimeException{
    /**
     * Set once by every constructor and read back through getErrorCode(); it may be null if a
     * caller passes null.
     */
    private Error errorCode;

    public OnboardingException(Error errorCode) {
        this.errorCode = errorCode;
    }

    public OnboardingException(String message, Error errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public OnboardingException(String message, Throwable cause, Error errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public OnboardingException(Throwable cause, Error errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public Error getErrorCode() {
        return errorCode;
    }
}
