package com.zenrivio.android.vpn.exception;

/**
 * An error reported by the VPN SDK: a code and a message. The operation-specific exceptions wrap
 * one of these.
 */
public class SDKException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int mCode;

    public SDKException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "SDKException{code=" + mCode + ", message=" + getMessage() + '}';
    }
}
