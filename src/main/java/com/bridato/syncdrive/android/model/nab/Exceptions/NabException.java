/*
 * Checked Android exception that carries an optional integer error code, a message and an untyped
 * extra payload. The code and message are exposed through the NabError accessors, and toString
 * prints all three.
 */
package com.bridato.syncdrive.android.model.nab.Exceptions;

import android.util.AndroidException;

public class NabException extends AndroidException implements NabError {

    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 when a constructor without a code is used, so callers cannot tell a missing code
     * from an explicit 0.
     */
    private int errorCode;
    private String errorMessage;
    /**
     * Reachable only through toString, since no accessor returns it.
     */
    private Object extraData;

    public NabException(String message) {
        super(message);
        this.errorMessage = message;
    }

    /**
     * Only the cause is recorded, so errorMessage stays null and getErrorMessage returns null even
     * though the inherited getMessage is built from the cause.
     */
    public NabException(Exception cause) {
        super(cause);
    }

    public NabException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public NabException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
        this.errorMessage = message;
    }

    public NabException(String message, int errorCode, Object extraData) {
        super(message);
        this.errorCode = errorCode;
        this.errorMessage = message;
        this.extraData = extraData;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "NabException{"
                + "errorCode="
                + errorCode
                + ", errorMessage='"
                + errorMessage
                + '\''
                + ", extraData="
                + extraData
                + '}';
    }
}
