package com.zenrivio.utils;

import android.content.Context;

import com.quavevex.suite.R;
import com.zenrivio.verizon.wifi.ui.WifiNetworkCounter;
import com.zenrivio.wifi.settings.WifiSettingsProvider;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * The summary texts of the Wi-Fi screens, made from what the Wi-Fi parts store: the saved
 * networks (allowed / blocked lists), the Wi-Fi scan counters and the Wi-Fi settings.
 */
public class PrefsProvider {

    /** Wi-Fi settings key of the message shown on the Wi-Fi entry dialog (HTML). */
    private static final String KEY_WIFI_DIALOG_PAYLOAD = "wifi_dialog_payload";

    private static PrefsProvider instance;

    private final Context context;

    private PrefsProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PrefsProvider getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsProvider(context);
        }
        return instance;
    }

    /** The Wi-Fi entry dialog's message, or null when none is stored. */
    public String getPayload() {
        return WifiSettingsProvider.getInstance(context).getString(KEY_WIFI_DIALOG_PAYLOAD, null);
    }

    /** How many saved networks are allowed and how many blocked. */
    public String getSummary() {
        WifiNetworkCounter counter = new WifiNetworkCounter(context);
        return context.getString(R.string.allowed_networks) + ": " + counter.getAllowedNetworkCount() + ", "
                + context.getString(R.string.blocked_networks) + ": " + counter.getBlockedNetworkCount();
    }

    /** The report screen's line for the managed (saved) networks. */
    public String getManagedNetworksSummary() {
        return getSummary();
    }

    /** The report screen's line for the Wi-Fi scans: scans run and threats found. */
    public String getWifiScanSummary() {
        StorageSettings settings = StorageSettings.getInstance(context);
        return context.getString(R.string.vzw_wifi_scan_summary, settings.getWifiScanCount(),
                settings.getWifiScanThreatCount());
    }
}
