package com.zenrivio.wifi.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.wifisecurity.resources.R;

/**
 * Text helpers of the Wi-Fi security screens.
 */
public final class WifiUtils2 {

    private WifiUtils2() {
    }

    /**
     * The SSID without the quotes Android puts around it; null when there is none.
     */
    public static String formatSsid(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return null;
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** What to do on a network under attack. */
    public static String getAttackRecommendation(Context context) {
        return context.getString(R.string.wifi_recommendation_for_attacked_wifi);
    }

    /** Disconnects the device from the Wi-Fi network it is on (before Android O only the app may). */
    public static void disconnect(Context context) {
        if (context == null) {
            return;
        }
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager)
                context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            wifi.disconnect();
        }
    }
}
