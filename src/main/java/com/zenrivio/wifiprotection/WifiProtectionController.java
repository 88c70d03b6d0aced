package com.zenrivio.wifiprotection;

import android.content.Context;
import android.net.TrafficStats;
import android.text.format.Formatter;

import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.wifi.WifiProtectionService;
import com.zenrivio.wifi.settings.WifiSettings;
import com.zenrivio.wifi.settings.WifiSettingsProvider;

/**
 * Starts and stops Wi-Fi protection and keeps its totals in the Wi-Fi settings: the networks
 * connected to and the Wi-Fi bytes moved while protection was on. Attached by
 * WifiProtectionService when that is created.
 */
public final class WifiProtectionController implements WifiProtectionService.Listener {

    private static final WifiProtectionController instance = new WifiProtectionController();

    private Context context;
    private WifiProtectionService service;
    private WifiSettings settings;
    /** Wi-Fi byte count when the current protected connection began, or -1. */
    private long connectionStartBytes = -1;

    private WifiProtectionController() {
    }

    public static WifiProtectionController getInstance() {
        return instance;
    }

    public synchronized void attach(Context context, WifiProtectionService service) {
        this.context = context;
        this.service = service;
        settings = WifiSettingsProvider.getInstance(context);
        service.addListener(this);
    }

    public synchronized void startProtection() {
        if (service != null) {
            service.start();
        }
    }

    public synchronized void stopProtection() {
        if (service != null) {
            service.stop();
            endConnection();
        }
    }

    /** Number of Wi-Fi connections made while protection was on. */
    public synchronized long getProtectedNetworkCount() {
        return settings == null ? 0 : settings.getLong("wifi_protected_networks", 0);
    }

    /** Wi-Fi bytes moved while protection was on, including the current connection. */
    public synchronized long getProtectedBytes() {
        if (settings == null) {
            return 0;
        }
        long bytes = settings.getLong("wifi_protected_bytes", 0);
        if (connectionStartBytes >= 0) {
            bytes += wifiBytes() - connectionStartBytes;
        }
        return bytes;
    }

    public String getProtectedBytesText() {
        return Formatter.formatShortFileSize(context, getProtectedBytes());
    }

    @Override
    public synchronized void onConnectionChanged(AccessPoint connectionInfo) {
        endConnection();
        settings.edit().putLong("wifi_protected_networks", getProtectedNetworkCount() + 1).apply();
        connectionStartBytes = wifiBytes();
    }

    @Override
    public synchronized void onWifiDisconnected() {
        endConnection();
    }

    private void endConnection() {
        if (connectionStartBytes >= 0) {
            long bytes = getProtectedBytes();
            connectionStartBytes = -1;
            settings.edit().putLong("wifi_protected_bytes", bytes).apply();
        }
    }

    /** Bytes moved by the device outside the mobile network, that is over Wi-Fi. */
    private static long wifiBytes() {
        return TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes()
                - TrafficStats.getMobileRxBytes() - TrafficStats.getMobileTxBytes();
    }
}
