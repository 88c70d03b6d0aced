package com.zenrivio.network;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Remembers whether Wi-Fi was on when it was created, so that a screen that asks to turn Wi-Fi
 * on can put it back as it was afterwards.
 */
public class WifiStateHelper {

    private final WifiManager wifiManager;
    private final boolean wasEnabled;

    public WifiStateHelper(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wasEnabled = isWifiEnabled();
    }

    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /** Turns Wi-Fi back off or on as it was at creation, where the system still allows apps to. */
    @SuppressWarnings("deprecation")
    public void restoreWifiState() {
        if (wifiManager != null && wifiManager.isWifiEnabled() != wasEnabled) {
            wifiManager.setWifiEnabled(wasEnabled);
        }
    }
}
