package com.zenrivio.apps;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app policy an MDM client sets: whether installed apps are monitored, whether the user gets
 * app notifications and whether app reports are sent; kept in the "mdm_app_settings" preferences.
 */
public final class AppSettings {

    private static final String PREFS_NAME = "mdm_app_settings";

    private static AppSettings sInstance;

    private final SharedPreferences prefs;

    private AppSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppSettings getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppSettings(context);
        }
        return sInstance;
    }

    public void setMonitoring(boolean enabled) {
        prefs.edit().putBoolean("monitoring", enabled).apply();
    }

    public void setNotifications(boolean enabled) {
        prefs.edit().putBoolean("notifications", enabled).apply();
    }

    public void setReporting(boolean enabled) {
        prefs.edit().putBoolean("reporting", enabled).apply();
    }
}
