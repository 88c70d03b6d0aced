package com.minonia.mobilecomponents.android.dvtransfer.model;

/**
 * One name/value pair of an HTTP request, such as a header or a form variable.
 */
public class HttpElement {

    private final String key;

    private final String value;

    public HttpElement(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * The value as header text; the same as getValue, since this element holds text only.
     */
    public String getValueAsString() {
        return value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
