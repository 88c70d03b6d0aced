package com.solnovik.plugincsp.token.utils;

/**
 * String checks of the CSP token code.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True when the string is neither null, empty, blank nor the text "null".
     */
    public static boolean isValidString(String value) {
        return value != null && !value.trim().isEmpty() && !"null".equalsIgnoreCase(value.trim());
    }
}
