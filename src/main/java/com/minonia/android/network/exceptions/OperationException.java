package com.minonia.android.network.exceptions;

/**
 * A network operation that failed with a known error code (e.g. 54 handshake failure, 56
 * certificate pin mismatch, 57 no network). Usually travels as the cause of an IOException.
 */
public class OperationException extends Exception {

    private static final long serialVersionUID = -6023427563924862117L;

    private final int code;

    public OperationException(String message) {
        this(message, 0);
    }

    public OperationException(String message, int code) {
        super(message);
        this.code = code;
    }

    public OperationException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
