package com.zenrivio.sc;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The storage cleaner's thresholds, as set on its settings screen.
 */
public final class ThresholdUtils {

    private static final String KEY_STORAGE_LOW_THRESHOLD = "sc_storage_low_threshold";
    private static final int DEFAULT_STORAGE_LOW_THRESHOLD = 30;

    private ThresholdUtils() {
    }

    /** The free-space percentage under which storage counts as low (the list preference's value). */
    public static int getStorageLowThreshold(Context context) {
        String value = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_STORAGE_LOW_THRESHOLD, null);
        if (value != null) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                // an unreadable value falls back to the default
            }
        }
        return DEFAULT_STORAGE_LOW_THRESHOLD;
    }
}
