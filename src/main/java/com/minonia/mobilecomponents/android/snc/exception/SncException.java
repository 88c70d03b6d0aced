package com.minonia.mobilecomponents.android.snc.exception;

import java.util.List;

/**
 * Failure while downloading, verifying or storing the SNC configuration. The code is a string;
 * numeric codes (see SncErrorCodes) are kept in their decimal form, so 55 becomes "55".
 */
public class SncException extends Exception {

    private String code;

    /**
     * Keys of the configuration files that could not be fetched, or null when not known.
     */
    private List<String> failedFileKeys;

    public SncException(String code, String message) {
        super(message);
        this.code = code;
    }

    public SncException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public SncException(int code, String message) {
        this(String.valueOf(code), message);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getFailedFileKeys() {
        return failedFileKeys;
    }

    public void setFailedFileKeys(List<String> failedFileKeys) {
        this.failedFileKeys = failedFileKeys;
    }

    @Override
    public String toString() {
        return "SncException{code=" + code + ", message=" + getMessage() + "}";
    }
}
