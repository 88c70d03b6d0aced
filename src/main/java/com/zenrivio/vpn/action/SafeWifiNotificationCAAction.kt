/*
 * Reacts to a click on the safe-wifi notification by sending the user to the wifi scan result
 * screen. run acts only when the event's name is "safe_wifi_detected". It then injects its
 * dependencies, picks a screen name from the VPN state, publishes a notification analytics event
 * and broadcasts a navigation intent. Last, it sends a scan analytics event carrying that screen
 * name.
 */
package com.zenrivio.vpn.action

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.vpn.analytics.NotificationAnalyticsEvents
import com.zenrivio.vpn.dagger.VPNComponentProvider
import com.zenrivio.vpn.provider.ExternalDependencyProvider
import java.util.HashMap
import javax.inject.Inject

/**
 * This action receives the notification click data and redirects to respective screen on
 * navigating from notification
 */
class SafeWifiNotificationCAAction(
    application: Application,
    event: Event,
) : AndroidActionASync(application, event) {

    /**
     * This field is set only by the inject call inside run, and only on the matching branch, so
     * reading it anywhere else throws because it is lateinit.
     */
    @Inject
    lateinit var externalDependencyProvider: ExternalDependencyProvider

    /**
     * Builds a fixed event map in which only hit_screen varies, taking it from screenName, and
     * publishes it as an analytics event.
     */
    private fun sendScanAnalytics(screenName: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["event"] = "pps_network_scan_notification"
        map["hit_type"] = "event"
        map["hit_feature"] = "network_scan"
        map["hit_category_0"] = "protection"
        map["hit_action"] = "pps_network_scan_notification"
        map["hit_screen"] = screenName
        map["hit_trigger"] = "manual"
        map["hit_engagement_interactive"] = 1
        map["hit_event_id"] = "pps_network_scan_notification"
        map["hit_label_0"] = "success"
        map["hit_label_2"] = "wifi"
        map["hit_label_3"] = "wep"
        map["hit_label_4"] = "background"
        SendAnalyticsEvent(map).publish()
    }

    override fun run() {
        super.run()
        // A missing name entry turns into the string "null", which matches nothing, so the action
        // does nothing.
        val eventName = event.data["name"].toString()
        if (eventName == "safe_wifi_detected") {
            val navOpt = NavOptions.Builder().build()
            val uri = NavigationUri.WIFI_SCAN_RESULT_SCREEN.getUri("secureNotification")
            (application as VPNComponentProvider).getVPNComponent().inject(this)
            // Both checks must pass to get the enabled name. For example, feature enabled but
            // setup not complete gives "safe_network_vpn_not_enabled".
            val screenName =
                if (externalDependencyProvider.isVPNFeatureEnabled() && externalDependencyProvider.isVpnSetupCompleted())
                    "safe_network_vpn_enabled" else "safe_network_vpn_not_enabled"
            NotificationAnalyticsEvents(
                trigger = "in-app",
                campaignId = "Notification-Push-VPN_off_unsecure_wifi"
            ).publish()
            NavigationHelper.getIntent(application, uri, navOpt)
            application.sendBroadcast(NavigationHelper.getIntent(application, uri, navOpt))
            sendScanAnalytics(screenName)
        }
    }
}
