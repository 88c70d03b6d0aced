package com.zenrivio.verizon.vpn.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Network helpers for the Safe Wi-Fi screens and services.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Formats a time in milliseconds with the given {@link SimpleDateFormat} pattern, in the
     * device's locale and time zone.
     */
    public static String formatTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
