/*
 * An exception that carries an integer error code, which handlers read to report a failure. The
 * code is kept here, while the message, cause and a separate error-code modifier go to
 * F1Exception. The constructors chain down to the four-argument form, which defaults the modifier
 * to 0 and the cause to null.
 */
package com.torsavio.android.exceptions;

import com.torsavio.syncml.sdk.F1Exception;

/**
 * This exception is thrown from the SyncPlatform Service and carries an error code.
 */
public class SyncPlatformServiceException extends F1Exception {

    /**
     * Leaves the message, cause and modifier at whatever F1Exception's no-argument constructor
     * sets.
     */
    public SyncPlatformServiceException(int errorCode) {
        fErrorCode = errorCode;
    }

    public SyncPlatformServiceException(int errorCode, String detailMessage) {
        this(errorCode, detailMessage, 0);
    }

    public SyncPlatformServiceException(int errorCode, String detailMessage, int errorCodeModifier) {
        this(errorCode, detailMessage, errorCodeModifier, null);
    }

    public SyncPlatformServiceException(int errorCode, String detailMessage, int errorCodeModifier, Throwable cause) {
        super(detailMessage, cause, errorCodeModifier);
        this.fErrorCode = errorCode;
    }

    /**
     * generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    private int fErrorCode;

    public int getErrorCode() {
        return fErrorCode;
    }

    @Override
    public String getName() {
        return "SyncplatformServiceException";
    }
}
