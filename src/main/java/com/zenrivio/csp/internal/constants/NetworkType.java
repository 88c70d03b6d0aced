package com.zenrivio.csp.internal.constants;

/** The kind of network a device is enrolled on, with the name it is stored and sent under. */
public enum NetworkType {
    UNKNOWN("unknown"),
    WIFI("wifi"),
    LAN("lan"),
    BLUETOOTH("bluetooth"),
    DIRECT("direct");

    private final String stringValue;

    NetworkType(String stringValue) {
        this.stringValue = stringValue;
    }

    public int getValue() {
        return ordinal();
    }

    public String getStringValue() {
        return stringValue;
    }
}
