package com.zenrivio.wifi.settings;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * Wi-Fi security configuration store ("com.zenrivio.wifi.cfg"): the alert screens' remembered
 * answers and links.
 */
public class WifiConfigReader extends BrandingStore {

    public static final String STORAGE_NAME = "com.zenrivio.wifi.cfg";

    private static WifiConfigReader sInstance;

    public WifiConfigReader(Context context, String name) {
        super(context, name);
    }

    public static synchronized WifiConfigReader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WifiConfigReader(context.getApplicationContext(), STORAGE_NAME);
        }
        return sInstance;
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getInstance(context).getString(key, defaultValue);
    }

    public static int readInt(Context context, String key, int defaultValue) {
        return getInstance(context).getInt(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        getInstance(context).edit().remove(key).apply();
    }
}
