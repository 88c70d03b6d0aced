package com.zenrivio.wifi.settings;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * The Wi-Fi protection settings ("WiFiprotection" and the protection totals), kept in the
 * "wifi.settings" shared preferences.
 */
public class WifiSettings extends BrandingStore {

    public WifiSettings(Context context, String name) {
        super(context, name);
    }
}
