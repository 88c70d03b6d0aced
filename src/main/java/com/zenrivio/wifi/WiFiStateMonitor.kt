/*
 * Tracks Wi-Fi connectivity from broadcasts and tells registered observers when the device joins
 * an access point or drops off. onReceive reads the Wi-Fi NetworkInfo and WifiInfo, and
 * updateWifiState does the rest. It handles only three actions, works out a Connected or
 * Disconnected state, and compares the state and SSID with the last reported pair so that repeated
 * broadcasts for the same network are not reported again. Disconnect notices go through
 * handleStateChange. Notifications loop over the list returned by getSnapshot().
 */
package com.zenrivio.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.DeviceUtils
import com.zenrivio.android.concurrent.SnapshotArrayList
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.wifi.content.AccessPoint

class WiFiStateMonitor : BroadcastReceiver() {
    /**
     * Callbacks are called synchronously from updateWifiState, one call per observer in the
     * snapshot.
     */
    interface MonitorObserver {
        fun onConnect(connected: AccessPoint)
        fun onDisconnect()
    }

    /**
     * None exists only as the starting value, so the first broadcast with missing info still
     * counts as a change to Disconnected.
     */
    private enum class WifiState {
        None,
        Connected,
        Disconnected
    }

    /**
     * State from the most recent handled broadcast; it is updated even when no notification
     * follows.
     */
    private var wifiState = WifiState.None
    /**
     * Together with lastSsid, the last pair that passed the duplicate check; both change only on
     * the full path of updateWifiState.
     */
    private var lastState = WifiState.None
    private var lastSsid = ""
    private val observers = SnapshotArrayList<MonitorObserver>(1)

    /**
     * Returns null when context is null; the WifiManager comes from the application context.
     */
    fun getConnectionInfo(context: Context?): WifiInfo? {
        val wifiManager =
            context?.let { it.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager }
        return wifiManager?.connectionInfo
    }

    /**
     * True only when Wi-Fi is enabled and the connection has a network id other than -1, the value
     * WifiManager reports when no network is connected.
     */
    private fun isWifiConnected(context: Context?): Boolean {
        val wifiManager =
            context?.let { it.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager }
        return wifiManager != null && wifiManager.isWifiEnabled && wifiManager.connectionInfo.networkId != -1
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) {
            return
        }
        McLog.d(TAG, "intent = " + intent.action!!)
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // May be null; updateWifiState treats a null here as a disconnect.
        val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val wifiInfo = getConnectionInfo(context)
        McLog.d(TAG, "wifiInfo = $wifiInfo")
        McLog.d(TAG, "netInfo = $networkInfo")
        updateWifiState(context, intent.action, networkInfo, wifiInfo)
    }

    private fun updateWifiState(
        context: Context,
        action: String?, networkInfo: NetworkInfo?,
        wifiInfo: WifiInfo?
    ) {
        // Any other action returns before wifiState, lastState or lastSsid change.
        if ("android.net.wifi.STATE_CHANGE" != action && "android.location.PROVIDERS_CHANGED" != action && "com.zenrivio.permission.ACCESS_FINE_LOCATION_GRANTED" != action) {
            return
        }
        // Missing info reports one disconnect and then stays quiet until the state leaves
        // Disconnected; lastState and lastSsid are left untouched.
        if (null == wifiInfo || null == networkInfo) {
            if (wifiState != WifiState.Disconnected) {
                wifiState = WifiState.Disconnected
                notifyDisconnected()
            }
            return
        }
        // When DeviceUtils.isChromeBook is true, NetworkInfo.isConnected decides; otherwise
        // isWifiConnected does.
        wifiState =
            if (if (DeviceUtils.isChromeBook(context)) networkInfo.isConnected else isWifiConnected(context)) WifiState.Connected else WifiState.Disconnected
        McLog.d(TAG, "Wifi state is $wifiState")
        // This runs before the duplicate check, so it is evaluated even when state and SSID match
        // the last pair.
        if (wifiState === WifiState.Disconnected) {
            handleStateChange(action, context)
        }
        // Example: last pair Connected/"Home" and a new Connected broadcast with "home" returns
        // here without notifying; a different SSID falls through.
        if (wifiState == lastState && lastSsid.equals(wifiInfo.ssid, ignoreCase = true)) {
            return
        }
        lastState = wifiState
        // A null SSID is stored as an empty string.
        lastSsid = wifiInfo.ssid ?: ""
        McLog.d(TAG, "Wifi with different state and ssid")
        if (wifiState === WifiState.Connected) {
            notifyConnected(AccessPoint(wifiInfo.ssid, wifiInfo.bssid))
        } else if (wifiState === WifiState.Disconnected) {
            handleStateChange(action, context)
        }
    }

    /**
     * A Wi-Fi STATE_CHANGE action always notifies; the location and permission actions notify only
     * when a new CommonPhoneUtils reports no internet.
     */
    private fun handleStateChange(action: String?, context: Context) {
        // Report a disconnect on a Wi-Fi state change or when there is no internet connection
        if (("android.net.wifi.STATE_CHANGE" == action
                    || !CommonPhoneUtils().isConnectedToInternet(context))
        ) {
            notifyDisconnected()
        }
    }

    private fun notifyConnected(connected: AccessPoint) {
        for (observer in observers.getSnapshot()) {
            observer.onConnect(connected)
        }
    }

    private fun notifyDisconnected() {
        for (observer in observers.getSnapshot()) {
            observer.onDisconnect()
        }
    }

    /**
     * A null observer is ignored.
     */
    fun registerMonitorObserver(observer: MonitorObserver?) {
        if (observer == null) {
            return
        }
        observers.add(observer)
    }

    /**
     * A null observer is ignored.
     */
    fun unregisterMonitorObserver(observer: MonitorObserver?) {
        if (observer == null) {
            return
        }
        observers.remove(observer)
    }

    companion object {
        private const val TAG = "WifiStateMonitor"
    }
}
