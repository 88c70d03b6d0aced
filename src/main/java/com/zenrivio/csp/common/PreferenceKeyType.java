package com.zenrivio.csp.common;

/**
 * toString returns the stored preference key text.
 */
public enum PreferenceKeyType {

    KEY_SDK_VERSION("SDKVersion");

    String preferenceKey;

    PreferenceKeyType(String s) {
        preferenceKey = s;
    }

    @Override
    public String toString() {
        return preferenceKey;
    }
}
