/*
 * Reports whether the device has a network with internet capability. It asks ConnectivityManager
 * for the active network and then for that network's capabilities. isNetworkAvailable adds a
 * null-context guard in front of isConnected.
 */
package com.zenrivio.csp.internal.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Whether the device has a usable network connection. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True when the active network has internet capability. */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        if (network == null) {
            return false;
        }
        // Capabilities are null when the network is no longer known, and that counts as not
        // connected.
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isNetworkAvailable(Context context) {
        return context != null && isConnected(context);
    }
}
