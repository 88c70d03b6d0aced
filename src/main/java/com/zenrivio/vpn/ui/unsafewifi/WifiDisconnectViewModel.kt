/*
 * Drives the unsafe Wi-Fi disconnect flow. goToDisconnectWifiSettings logs a start event and opens
 * the system Wi-Fi settings. A receiver, registered by registerWifiDisconnect, waits for the
 * "com.pps.action.wifi.disconnect" broadcast; when it arrives, it logs a completion event, opens
 * the success screen and posts true to the LiveData that registration returned. sendCancelEvent
 * logs only a skip event. Every event goes through trackAnalyticsEvent and carries
 * threatTypeForAnalytics, so callers set that first. unregisterWifiDisconnect must follow a
 * matching registration, because unregistering a receiver that is not registered throws.
 */
package com.zenrivio.vpn.ui.unsafewifi

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.framework.NavigationUri
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.Tracer
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import java.util.HashMap
import javax.inject.Inject

class WifiDisconnectViewModel @Inject constructor(
    application: Application
) : AndroidViewModel(application) {

    val TAG = "WifiDisconnectViewModel"
    /**
     * One receiver instance is kept so that unregisterWifiDisconnect removes the same object that
     * registerWifiDisconnect added.
     */
    var mWifiDisconnectBroadcastReceiver: BroadcastReceiver = WifiDisconnectReceiver()
    val mWifiDisconnectLiveData = MutableLiveData<Boolean>()
    /**
     * Read each time an event is sent, so a new value applies from the next event onward.
     */
    var threatTypeForAnalytics = ""

    /**
     * Receives the wifi disconnect broadcast.
     */
    inner class WifiDisconnectReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            Tracer.d(TAG, "disconnect broadcast received")
            trackAnalyticsEvent("pps_wifi_disconnect_complete", threatTypeForAnalytics)
            openSuccessScreen()
            // postValue hands the value to the main thread asynchronously, so observers see true
            // only after the success screen has already been started.
            mWifiDisconnectLiveData.postValue(true)
        }
    }

    /**
     * Go to disconnect wifi settings.
     */
    fun goToDisconnectWifiSettings() {
        val event = "pps_wifi_disconnect_start"
        trackAnalyticsEvent(event, threatTypeForAnalytics)
        val wifiIntent = Intent(Settings.ACTION_WIFI_SETTINGS).apply {
            // The application context has no activity task of its own, so starting an activity
            // from it needs FLAG_ACTIVITY_NEW_TASK.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        getApplication<Application>().startActivity(wifiIntent)
    }

    /**
     * Track analytics event.
     */
    private fun trackAnalyticsEvent(
        event: String,
        threatTypeForAnalytics: String
    ) {
        // event, hit_event_id and hit_action all carry the same event name. Screen, trigger,
        // feature and category are fixed, so the three events differ only in name and label.
        val eventData: MutableMap<String, Any> = HashMap()
        eventData["event"] = event
        eventData["hit_type"] = "event"
        eventData["hit_event_id"] = event
        eventData["hit_feature"] = VpnAnalyticsConstants.SECURITY
        eventData["hit_category_0"] = VpnAnalyticsConstants.PROTECTION
        eventData["hit_action"] = event
        eventData["hit_screen"] = "network_attack_safety_tips"
        eventData["hit_trigger"] = "network_connection"
        eventData["hit_engagement_interactive"] = 1
        eventData["hit_label_1"] = threatTypeForAnalytics

        Command.publish(SendAnalyticsEvent(eventData))
    }

    /**
     * Send the cancel wifi warning event.
     */
    fun sendCancelEvent() {
        val event = "pps_wifi_disconnect_skip"
        trackAnalyticsEvent(event, threatTypeForAnalytics)
    }

    /**
     * Register Wifi Disconnect.
     */
    fun registerWifiDisconnect(): LiveData<Boolean> {
        // Registers on the application context, so the receiver stays active beyond any screen
        // until unregisterWifiDisconnect is called.
        val intentFilter = IntentFilter("com.pps.action.wifi.disconnect")
        getApplication<Application>().registerReceiver(
            mWifiDisconnectBroadcastReceiver, intentFilter
        )
        return mWifiDisconnectLiveData
    }

    /**
     * Unregister Wifi Disconnect.
     */
    fun unregisterWifiDisconnect() {
        getApplication<Application>().unregisterReceiver(mWifiDisconnectBroadcastReceiver)
    }

    /**
     * Opens the wifi disconnect success screen.
     */
    private fun openSuccessScreen() {
        // Targets an ACTION_VIEW navigation URI rather than a class, so whichever activity handles
        // that URI shows the screen. NEW_TASK is needed here because the application context
        // starts it.
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            )
            data = NavigationUri.VPN_DISCONNECT_WIFI_SUCCESS_SCREEN.uri
        }
        getApplication<Application>().startActivity(intent)
    }
}
