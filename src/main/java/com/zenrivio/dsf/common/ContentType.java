package com.zenrivio.dsf.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of content the scan engine scans. The type string is also the scheme of a content
 * URI ("app://package", "file:///path").
 */
public enum ContentType {
    APP("app"),
    FILE("file"),
    SMS("sms"),
    MMS("mms"),
    DATA("data");

    private final String mTypeString;

    ContentType(String typeString) {
        mTypeString = typeString;
    }

    public String getTypeString() {
        return mTypeString;
    }

    public String getTypeName() {
        return mTypeString;
    }

    public String getValue() {
        return mTypeString;
    }

    /** The type matching the string (case-insensitive), or null. */
    public static ContentType fromTypeString(String typeString) {
        for (ContentType type : values()) {
            if (type.mTypeString.equalsIgnoreCase(typeString)) {
                return type;
            }
        }
        return null;
    }

    /** The type strings of all content types. */
    public static List<String> getAllTypeStrings() {
        List<String> result = new ArrayList<String>();
        for (ContentType type : values()) {
            result.add(type.mTypeString);
        }
        return result;
    }
}
