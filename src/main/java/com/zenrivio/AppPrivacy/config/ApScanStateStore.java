package com.zenrivio.AppPrivacy.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app privacy scan settings (real-time scan, scheduled scan interval) and whether the legacy
 * settings were migrated, kept in the "ap_scan_state" preferences.
 */
public final class ApScanStateStore {

    private static final String PREFS = "ap_scan_state";
    private static final String KEY_MIGRATED = "migrated";
    private static final String KEY_REALTIME = "realtime_enabled";
    private static final String KEY_INTERVAL = "oss_interval";
    private static final String KEY_WEEK_DAY = "oss_week_day";
    private static final String KEY_START_TIME = "oss_start_time";

    private static ApScanStateStore sInstance;

    private final SharedPreferences prefs;

    private ApScanStateStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ApScanStateStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ApScanStateStore(context);
        }
        return sInstance;
    }

    public boolean isMigrated() {
        return prefs.getBoolean(KEY_MIGRATED, false);
    }

    public void setMigrated(boolean migrated) {
        prefs.edit().putBoolean(KEY_MIGRATED, migrated).apply();
    }

    public boolean isRealtimeEnabled() {
        return prefs.getBoolean(KEY_REALTIME, true);
    }

    public void setRealtimeEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_REALTIME, enabled).apply();
    }

    public void setRealtimeScanEnabled(boolean enabled) {
        setRealtimeEnabled(enabled);
    }

    /** The stored schedule; daily at 02:00 on Sunday until one is set. */
    public PrivacyInterval getPrivacyInterval() {
        return new PrivacyInterval(prefs.getInt(KEY_INTERVAL, 1), prefs.getInt(KEY_WEEK_DAY, 1),
                prefs.getInt(KEY_START_TIME, 2 * 60 * 60));
    }

    public void setPrivacyInterval(PrivacyInterval interval) {
        prefs.edit().putInt(KEY_INTERVAL, interval.interval).putInt(KEY_WEEK_DAY, interval.weekDay)
                .putInt(KEY_START_TIME, interval.startTime).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
