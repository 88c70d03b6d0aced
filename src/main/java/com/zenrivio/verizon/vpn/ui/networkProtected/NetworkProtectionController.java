package com.zenrivio.verizon.vpn.ui.networkProtected;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.partner.PartnerVpnManager;
import com.zenrivio.verizon.vpn.data.db.NetworkLogDatabase;

/**
 * Keeps the network log's "protected" mark of the Wi-Fi network the device is on: whether the VPN
 * was on for it. Each change is announced with the local "NETWORK_LOG_CHANGED" broadcast that the
 * network log screens listen to.
 */
public class NetworkProtectionController {

    private static final String TAG = NetworkProtectionController.class.getSimpleName();
    static final String ACTION_NETWORK_LOG_CHANGED = "NETWORK_LOG_CHANGED";

    private static NetworkProtectionController instance;

    private final Context context;
    private String currentSsid;

    private NetworkProtectionController(Context context) {
        this.context = context;
    }

    public static synchronized NetworkProtectionController getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkProtectionController(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void onWifiConnected(String ssid) {
        currentSsid = ssid;
        updateProtection(ssid);
    }

    public synchronized void onDisconnected() {
        currentSsid = null;
    }

    /** Records, on the network's latest log entry, whether the VPN protects it now. */
    public synchronized void updateProtection(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return;
        }
        boolean isProtected = ssid.equals(currentSsid) && PartnerVpnManager.getInstance(context).isVpnActive();
        NetworkLogDatabase.getInstance(context).setLatestProtected(ssid, isProtected);
        Logger.d(TAG, "Protection updated: " + isProtected);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_NETWORK_LOG_CHANGED));
    }

    /** The VPN state changed while on this Wi-Fi network: its protected mark follows the VPN. */
    public synchronized void checkNetwork(String ssid) {
        currentSsid = ssid;
        updateProtection(ssid);
    }

    public synchronized void stop() {
        currentSsid = null;
    }
}
