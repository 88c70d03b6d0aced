package com.zenrivio.wifi.storage;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * The Wi-Fi protection settings as the suite's main screen reads them: the same "wifi.settings"
 * shared preferences as com.zenrivio.wifi.settings.WifiSettings.
 */
public class WifiSettings extends BrandingStore {

    public WifiSettings(Context context, String name) {
        super(context, name);
    }
}
