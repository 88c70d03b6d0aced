package com.zenrivio.utils;

import android.content.Context;

/**
 * Times of the daily background batches (such as the Wi-Fi telemetry report).
 */
public final class TriggerTimeUtils {

    private static final long DAY_MS = 24L * 60L * 60L * 1000L;

    private TriggerTimeUtils() {
    }

    /** When the next daily batch is due: one day from now. */
    public static long getNextTriggerTime(Context context) {
        return System.currentTimeMillis() + DAY_MS;
    }
}
