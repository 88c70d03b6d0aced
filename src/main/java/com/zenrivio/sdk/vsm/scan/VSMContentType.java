package com.zenrivio.sdk.vsm.scan;

/**
 * The kinds of content VSM scans; the type string is the scheme of the content URI.
 */
public enum VSMContentType {
    APP("app"),
    FILE("file"),
    SMS("sms"),
    MMS("mms"),
    DATA("data");

    private final String mTypeString;

    VSMContentType(String typeString) {
        mTypeString = typeString;
    }

    public String getTypeString() {
        return mTypeString;
    }
}
