package com.zenrivio.wifi.blocklist;

import android.content.Context;

import com.zenrivio.wifi.settings.WifiConfigReader;

/**
 * The Wi-Fi decisions remembered per SSID in the Wi-Fi config store ("blacklist:" and "whitelist:"
 * keys, as the Wi-Fi pop-ups write them).
 */
public class WifiBlockList {

    private static final String KEY_BLACKLIST_PREFIX = "blacklist:";
    private static final String KEY_WHITELIST_PREFIX = "whitelist:";

    private final Context context;
    private final String ssid;
    private final String bssid;

    public WifiBlockList(Context context, String ssid, String bssid) {
        this.context = context;
        this.ssid = ssid;
        this.bssid = bssid;
    }

    /** Remembers this network as blocked, as the Wi-Fi pop-ups do. */
    public void add() {
        if (ssid == null) {
            return;
        }
        WifiConfigReader.getInstance(context).edit()
                .putBoolean(KEY_BLACKLIST_PREFIX + ssid, true)
                .putBoolean(KEY_WHITELIST_PREFIX + ssid, false)
                .apply();
    }

    /**
     * Forgets the remembered decision for this network, so it is checked again on the next
     * connection.
     */
    public void remove() {
        if (ssid == null) {
            return;
        }
        WifiConfigReader.remove(context, KEY_BLACKLIST_PREFIX + ssid);
        WifiConfigReader.remove(context, KEY_WHITELIST_PREFIX + ssid);
    }
}
