package com.zenrivio.verizon.vpn.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Safe Wi-Fi screens' own flags: whether the location permission was already asked for (so a
 * refused request can be told apart from one never made), and the VPN connection state and count
 * of the manual connections.
 */
public class PermissionHelper {

    private static final String PREFS = "vzw_vpn_permissions";
    private static final String KEY_REQUESTED = "location_permission_requested";

    private final SharedPreferences prefs;

    public PermissionHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean wasPermissionRequested() {
        return prefs.getBoolean(KEY_REQUESTED, false);
    }

    public void setPermissionRequested(boolean requested) {
        prefs.edit().putBoolean(KEY_REQUESTED, requested).apply();
    }

    /** Number of successful VPN starts after which the rating prompt may be offered. */
    private static final int RATE_US_CONNECTION_COUNT = 3;

    public void setVpnConnected(boolean connected) {
        prefs.edit().putBoolean("vpn_connected", connected).apply();
    }

    public boolean isVpnConnected() {
        return prefs.getBoolean("vpn_connected", false);
    }

    public void setStartPending(boolean pending) {
        prefs.edit().putBoolean("vpn_start_pending", pending).apply();
    }

    public int getConnectionCount() {
        return prefs.getInt("vpn_connection_count", 0);
    }

    public void setConnectionCount(int count) {
        prefs.edit().putInt("vpn_connection_count", count).apply();
    }

    public boolean shouldSkipConnectionCount() {
        return prefs.getBoolean("vpn_skip_connection_count", false);
    }

    public void setSkipConnectionCount(boolean skip) {
        prefs.edit().putBoolean("vpn_skip_connection_count", skip).apply();
    }

    public boolean shouldShowRateUsDialog() {
        return getConnectionCount() >= RATE_US_CONNECTION_COUNT;
    }
}
