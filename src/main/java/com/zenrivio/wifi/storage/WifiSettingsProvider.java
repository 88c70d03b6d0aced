package com.zenrivio.wifi.storage;

import android.content.Context;

/**
 * The main screen's name for the Wi-Fi settings provider: the one store of
 * com.zenrivio.wifi.settings.WifiSettingsProvider.
 */
public final class WifiSettingsProvider {

    private WifiSettingsProvider() {
    }

    public static WifiSettings getSettings(Context context) {
        return com.zenrivio.wifi.settings.WifiSettingsProvider.getInstance(context);
    }
}
