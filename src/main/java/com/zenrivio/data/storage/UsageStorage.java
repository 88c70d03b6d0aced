package com.zenrivio.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Data-usage settings of the data manager: the monthly limit ("monthly_bandwidth", -1 when none),
 * its unit ("data_unit", 0 = MB, 1 = GB), the period start day ("start_day") and the notification
 * threshold in percent ("notify_threshold", 0 = off).
 */
public final class UsageStorage {

    private static final String PREFS_NAME = "dm_usage_storage";

    private UsageStorage() {
    }

    private static SharedPreferences prefs(Context context) {
        return DataStorage.getPreferences(context, PREFS_NAME);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean isDataLimitSet(Context context) {
        return getLong(context, "monthly_bandwidth", -1L) > 0;
    }
}
