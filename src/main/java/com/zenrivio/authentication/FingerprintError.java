package com.zenrivio.authentication;

/**
 * A failed or stopped fingerprint check: the platform's code and the text it gives for it (may be
 * null or empty).
 */
public class FingerprintError {

    private final int code;
    private final String message;

    public FingerprintError(int code, CharSequence message) {
        this.code = code;
        this.message = message != null ? message.toString() : null;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
