package com.zenrivio.subscription;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.android.logging.Logger;

/**
 * Retention check for a user who comes back to an unfinished setup. Stand-in: the carrier's
 * retention service is not rebuilt, so a check only records that the user came back (how often and
 * when) on the device.
 */
public class RetentionManager {
    private static final String TAG = "RetentionManager";
    private static final String PREFS_NAME = "retention";
    private static final String KEY_COUNT = "retention_check_count";
    private static final String KEY_LAST = "retention_check_time";

    private static RetentionManager sInstance;

    private final SharedPreferences mPrefs;

    private RetentionManager(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized RetentionManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RetentionManager(context);
        }
        return sInstance;
    }

    /** Records a return to the unfinished setup. */
    public void checkRetention() {
        int count = mPrefs.getInt(KEY_COUNT, 0) + 1;
        mPrefs.edit().putInt(KEY_COUNT, count).putLong(KEY_LAST, System.currentTimeMillis()).apply();
        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "retention check " + count);
        }
    }
}
