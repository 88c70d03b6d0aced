package com.zenrivio.bp.messaging.internal.utils;

/**
 * Small checks of the messaging platform.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** True for a string that holds more than white space. */
    public static boolean isValidString(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
