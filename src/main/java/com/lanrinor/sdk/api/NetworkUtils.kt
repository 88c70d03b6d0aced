/*
 * Classifies the device's current connection as "wifi", "cellular" or "unknown". It checks Wi-Fi
 * first and falls back to the active network's capabilities.
 */
package com.lanrinor.sdk.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager

object NetworkUtils {

    /**
     * True only when a WifiManager exists, Wi-Fi is enabled and the connection info reports a
     * network id other than -1.
     */
    private fun isDeviceUsingWiFi(context: Context): Boolean {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        return !(wifiManager == null || !wifiManager.isWifiEnabled) && wifiManager.connectionInfo.networkId != -1
    }

    fun getTypeOfNetwork(context: Context): String {
        return try {
            if (isDeviceUsingWiFi(context))
                "wifi"
            else {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    ?: return "unknown"
                val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // A missing active network yields null capabilities, and a cellular link without
                // the internet capability still counts as unknown.
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                    "cellular"
                else "unknown"
            }
        } catch (ignore: Throwable) {
            "unknown"
        }
    }
}
