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

    private static final String KEY_BIG_FILE_THRESHOLD = "sc_big_file_threshold";
    private static final int DEFAULT_BIG_FILE_THRESHOLD = 10;

    /** Files of at least this many MB count as big files (the list preference's value). */
    public static int getBigFileThreshold(Context context) {
        String value = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_BIG_FILE_THRESHOLD, null);
        if (value != null) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                // an unreadable value falls back to the default
            }
        }
        return DEFAULT_BIG_FILE_THRESHOLD;
    }

    /** One delete run of the storage cleaner, told apart by identity; done once its files are gone. */
    public static final class Task {
        private volatile boolean done;

        public boolean isDone() {
            return done;
        }

        public void setDone() {
            done = true;
        }
    }
}
