package com.zenrivio.settings;

import android.content.Context;

import com.zenrivio.wsstorage.StorageSettings;

/**
 * Reads flags of the stored settings by name (such as "user_registered"). A flag that was never
 * written is false.
 */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static boolean getBoolean(Context context, String key) {
        return Boolean.parseBoolean(StorageSettings.getInstance(context).getString(key, "false"));
    }

    /** A text setting by name; "" when it was never written. */
    public static String getString(Context context, String key) {
        return StorageSettings.getInstance(context).getString(key, "");
    }
}
