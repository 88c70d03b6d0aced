package com.zenrivio.sdk.wifi.settings;

import android.content.Context;

import com.zenrivio.android.debug.McLog;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Copies the Wi-Fi section of the SDK configuration (imported into the preferences node by the
 * config loader) into {@link WifiConfigUtil}.
 */
public class WifiConfigurationModule {
    private static final String TAG = "WifiConfigurationModule";
    private static final String MODULE_NODE = "com.zenrivio.wifi";

    public static void getSdkConfig(Context context) {
        try {
            Preferences prefs = Preferences.userRoot().node(MODULE_NODE);
            WifiConfigUtil config = WifiConfigUtil.getInstance(context);
            for (String key : prefs.keys()) {
                config.putConfig(key, prefs.get(key, ""));
            }
        } catch (BackingStoreException e) {
            McLog.INSTANCE.d(TAG, e, "Exception while reading the wifi config keys");
        }
    }
}
