package com.zenrivio.verizon.vpn.handlers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.verizon.vpn.data.db.NetworkLogDatabase;
import com.zenrivio.wifi.util.WifiUtils2;
import com.zenrivio.wsstorage.MSSComponentConfig;

/**
 * Handles a connectivity change: when Safe Wi-Fi is enabled and the device is on a Wi-Fi network,
 * the network is written to the network log.
 */
public class ConnectivityChangeHandler {
    private static final String TAG = ConnectivityChangeHandler.class.getSimpleName();

    private final Context context;

    public ConnectivityChangeHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void handle() {
        if (!MSSComponentConfig.ESAFE_WIFI.isEnabled(context)) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        if (networkInfo == null || !networkInfo.isConnected()
                || networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
            Logger.d(TAG, "Not connected to Wi-Fi");
            return;
        }
        String ssid = getWifiSsid();
        if (!TextUtils.isEmpty(ssid)) {
            NetworkLogDatabase.getInstance(context).addLog(ssid, System.currentTimeMillis());
            Logger.d(TAG, "Connected to Wi-Fi network, logged");
        }
    }

    private String getWifiSsid() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return null;
        }
        return WifiUtils2.formatSsid(info.getSSID());
    }
}
