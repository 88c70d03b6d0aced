package com.zenrivio.wifi.storage;

import android.content.Context;

/**
 * Provides the single Wi-Fi settings store; the context of the first call is the one used.
 */
public final class WifiSettingsProvider {

    private static WifiSettings instance;

    private WifiSettingsProvider() {
    }

    public static synchronized WifiSettings getSettings(Context context) {
        if (instance == null) {
            instance = new WifiSettings(context.getApplicationContext(), "wifi.settings");
        }
        return instance;
    }
}
