/*
 * Answers connectivity questions: isConnected and isWifiConnected read the active network through
 * activeNetwork, while isNetworkAvailable and isMobileDataConnected pass the call straight on to
 * CommonPhoneUtils.
 */
package com.ixsarix.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixsarix.utils.CommonPhoneUtils;

/**
 * The state of the device's network connection.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** True while the active network is connected. */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return CommonPhoneUtils.isNetworkAvailable(context);
    }

    public static boolean isMobileDataConnected(Context context) {
        return CommonPhoneUtils.isMobileDataConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Being connected is not enough here; a connected mobile network returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Returns null when the system gives no ConnectivityManager or there is no active network, and
     * both callers treat that as not connected.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }
}
