package com.zenrivio.utils;

/**
 * PIN check results.
 */
public final class PINUtils {

    private PINUtils() {
    }

    /**
     * What a PIN check found.
     */
    public enum PIN_CHECK {
        CORRECT_PIN,
        CORRECT_SMS_PIN,
        TEMP_PIN_CORRECT,
        FORMAT_OK,
    }
}
