/*
 * Answers client-parameter requests about network state. Each request method takes a Context and a
 * NeonClientParameterModel, ignores the model, and wraps one value in a successful RequestResult
 * under a fixed key. The SSID and BSSID readers take WifiManager's connection info through the
 * application context and strip double quotes from it.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.neon.utils.isNetworkAvailable

class NetworkInfoFunctions {

    @Suppress("DEPRECATION")
    fun getCurrentWifiBSSID(context: Context): String {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo: WifiInfo = wifiManager.connectionInfo
        return wifiInfo.bssid.replace("\"", "")
    }

    @Suppress("DEPRECATION")
    fun getCurrentWifiSSID(context: Context): String {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo: WifiInfo = wifiManager.connectionInfo
        // Removing quotes turns an SSID reported as "Home" into Home before it reaches
        // getWifiName.
        return wifiInfo.ssid.replace("\"", "")
    }

    @SuppressLint("MissingPermission")
    fun getWifiName(context: Context, model: NeonClientParameterModel): RequestResult {
        // The result map always holds exactly one entry, keyed name.
        return RequestResult.success(hashMapOf("name" to getCurrentWifiSSID(context)))
    }

    @SuppressLint("MissingPermission")
    fun isConnectedToNetwork(context: Context, model: NeonClientParameterModel): RequestResult {
        // The boolean comes from the isNetworkAvailable extension on Context, so this answers for
        // any network, not only Wi-Fi.
        return RequestResult.success(hashMapOf("isConnectedToNetwork" to context.isNetworkAvailable()))
    }


    @SuppressLint("MissingPermission", "MissingInflatedId")
    @Suppress("DEPRECATION")
    fun isConnectedToWifi(context: Context, model: NeonClientParameterModel): RequestResult {
        val connection =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The !! throws NullPointerException if ConnectivityManager returns no NetworkInfo for the
        // Wi-Fi type, so the method then fails instead of returning a result.
        val wifiInfo: NetworkInfo = connection.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!
        return RequestResult.success(hashMapOf("isConnectedToWifi" to wifiInfo.isConnected))
    }
}
