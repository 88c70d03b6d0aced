package com.zenrivio.wifi.data;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi actions of the issue list.
 */
public final class WifiUtils2 {

    private WifiUtils2() {
    }

    /** Disconnects from the current Wi-Fi network (before Android 10 apps may do so). */
    @SuppressWarnings("deprecation")
    public static boolean disconnect(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi != null && wifi.disconnect();
    }
}
