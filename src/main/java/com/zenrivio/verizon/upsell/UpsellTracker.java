package com.zenrivio.verizon.upsell;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which upsell offers were shown to the user and when (kept in preferences).
 */
public final class UpsellTracker {
    private static final String PREFS_NAME = "upsell_tracker";
    private static volatile UpsellTracker sInstance;

    private final SharedPreferences mPrefs;

    private UpsellTracker(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static UpsellTracker getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UpsellTracker.class) {
                if (sInstance == null) {
                    sInstance = new UpsellTracker(context);
                }
            }
        }
        return sInstance;
    }

    /** Records that the offer was shown now. */
    public void markShown(String offer) {
        mPrefs.edit().putLong(offer, System.currentTimeMillis()).apply();
    }

    /** True once the offer was shown. */
    public boolean wasShown(String offer) {
        return mPrefs.contains(offer);
    }
}
