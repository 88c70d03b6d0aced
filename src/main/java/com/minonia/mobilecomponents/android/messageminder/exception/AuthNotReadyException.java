package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * The user's authentication is not ready, so the server cannot be called.
 */
public class AuthNotReadyException extends MessageException {

    public AuthNotReadyException() {
        super();
    }

    public AuthNotReadyException(String message) {
        super(message);
    }

    public AuthNotReadyException(Throwable cause) {
        super(cause);
    }
}
