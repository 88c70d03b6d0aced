package com.zenrivio.ap.managers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's app privacy display choices, kept in the "ap_privacy_settings" preferences.
 */
public final class AppPrivacySettings {

    private static final String PREFS = "ap_privacy_settings";
    private static final String KEY_SHOW_REMINDER = "show_settings_reminder";

    private static AppPrivacySettings sInstance;

    private final SharedPreferences mPrefs;

    private AppPrivacySettings(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AppPrivacySettings getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppPrivacySettings(context);
        }
        return sInstance;
    }

    public void setShowReminder(boolean show) {
        mPrefs.edit().putBoolean(KEY_SHOW_REMINDER, show).apply();
    }

    /** Whether trusting apps first shows what it means (until the user has seen it once). */
    public boolean shouldShowKeepNotableAlert() {
        return mPrefs.getBoolean("show_keep_notable_alert", true);
    }

    public void setShowKeepNotableAlert(boolean show) {
        mPrefs.edit().putBoolean("show_keep_notable_alert", show).apply();
    }
}
