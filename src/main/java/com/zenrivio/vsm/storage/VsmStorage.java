package com.zenrivio.vsm.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The VSM module's settings (real-time scan switches, toast flags, thresholds), kept in the
 * module's own preferences; a key never written reads as the caller's default.
 */
public class VsmStorage {

    private static final String NAME = "vsm.storage";

    private final Context mContext;

    public VsmStorage(Context context) {
        mContext = context.getApplicationContext();
    }

    public String getName() {
        return NAME;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Removes every VSM setting. */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    /** Removes every VSM setting, as {@link #clear} does. */
    public static void clearData(Context context) {
        clear(context);
    }
}
