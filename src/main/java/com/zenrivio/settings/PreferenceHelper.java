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
}
