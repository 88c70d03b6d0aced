package com.zenrivio.wifi.settings;

import android.content.Context;

/**
 * The Wi-Fi protection settings ("WiFiprotection" and the protection totals), kept in the
 * "wifi.settings" shared preferences; the main screen reads the same store under its storage name.
 */
public class WifiSettings extends com.zenrivio.wifi.storage.WifiSettings {

    public WifiSettings(Context context, String name) {
        super(context, name);
    }
}
