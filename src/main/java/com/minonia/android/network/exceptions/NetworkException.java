package com.minonia.android.network.exceptions;

/**
 * A request that could not be made or authorized, e.g. for missing parameters.
 */
public class NetworkException extends Exception {

    private static final long serialVersionUID = 2906183715404513722L;

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
