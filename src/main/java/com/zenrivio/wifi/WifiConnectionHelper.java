package com.zenrivio.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Acts on the device's current Wi-Fi connection.
 */
public final class WifiConnectionHelper {

    private WifiConnectionHelper() {
    }

    /** Leaves the current Wi-Fi network; false when there is no Wi-Fi service or the request fails. */
    public static boolean disconnect(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.disconnect();
    }
}
