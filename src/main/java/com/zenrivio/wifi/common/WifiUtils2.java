package com.zenrivio.wifi.common;

import android.content.Context;

import com.zenrivio.wifi.settings.WifiConfigReader;

/**
 * Helpers of the SafeConnect promotion alert: when it was last dismissed for a network (seconds,
 * stored per BSSID under "CloseOpenWifiPromo:") and how a network name is shown.
 */
public final class WifiUtils2 {

    private static final String KEY_CLOSE_PROMO_PREFIX = "CloseOpenWifiPromo:";

    private WifiUtils2() {
    }

    public static int readTimestamp(Context context, String bssid) {
        return WifiConfigReader.readInt(context, KEY_CLOSE_PROMO_PREFIX + bssid, 0);
    }

    public static void saveTimestamp(Context context, String bssid, int timeInSeconds) {
        WifiConfigReader.getInstance(context).edit()
                .putInt(KEY_CLOSE_PROMO_PREFIX + bssid, timeInSeconds).apply();
    }

    public static String getDescription(String ssid) {
        return com.zenrivio.wifi.util.WifiUtils2.formatSsid(ssid);
    }
}
