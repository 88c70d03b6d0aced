package com.zenrivio.bp.messaging.internal.util;

/**
 * String checks of the messaging platform.
 */
public final class StringValidator {

    private StringValidator() {
    }

    /** True for a string that holds more than white space. */
    public static boolean isValid(String value) {
        return value != null && value.trim().length() > 0;
    }
}
