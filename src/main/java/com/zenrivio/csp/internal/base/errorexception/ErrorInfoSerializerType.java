/*
 * Names the two kinds of error-info serializer, each carrying a fixed integer, 0 or 1, returned by
 * getValue.
 */
package com.zenrivio.csp.internal.base.errorexception;

public enum ErrorInfoSerializerType {
    HTTP(0),
    CSP_BACKEND(1);

    private final int value;
    private ErrorInfoSerializerType(int value) {
        this.value = value;
    }

    public final int getValue()
    {
        return value;
    }
}
