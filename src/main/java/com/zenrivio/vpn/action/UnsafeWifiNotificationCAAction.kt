/*
 * Handles a click on the unsafe wifi notification. When the event name is "unsafe_wifi_detected",
 * run publishes a notification analytics event, broadcasts a navigation intent to the
 * suggest-disconnect screen and then sends a fixed network-scan analytics event. Any other name,
 * including a missing one, does nothing.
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
import java.util.HashMap

/**
 * This action receives the notification click data and redirects to respective screen on
 * navigating from notification
 */
class UnsafeWifiNotificationCAAction(application: Application,event: Event) : AndroidActionASync(application, event) {

    /**
     * Every value is constant, so each click reports the same payload. It matches the safe-wifi
     * click payload in SafeWifiNotificationCAAction except for hit_screen, which is fixed to
     * network_attack_notification.
     */
    private fun sendNotificationAnalytics() {
        val payload: MutableMap<String, Any> = HashMap()
        payload["event"] = "pps_network_scan_notification"
        payload["hit_type"] = "event"
        payload["hit_feature"] = "network_scan"
        payload["hit_category_0"] = "protection"
        payload["hit_action"] = "pps_network_scan_notification"
        payload["hit_screen"] = "network_attack_notification"
        payload["hit_trigger"] = "manual"
        payload["hit_engagement_interactive"] = 1
        payload["hit_event_id"] = "pps_network_scan_notification"
        payload["hit_label_0"] = "success"
        payload["hit_label_2"] = "wifi"
        payload["hit_label_3"] = "wep"
        payload["hit_label_4"] = "background"
        SendAnalyticsEvent(payload).publish()
    }

    override fun run() {
        super.run()
        // toString on a missing entry yields "null", so an event without a name is ignored.
        val eventName = event.data["name"].toString()
        if (eventName == "unsafe_wifi_detected") {
            val navOpt = NavOptions.Builder().build()
            val uri = NavigationUri.WIFI_SUGGEST_DISCONNECT.uri
            NotificationAnalyticsEvents(trigger = "in-app",
                campaignId = "Notification-Push-Network_attack"
            ).publish()
            NavigationHelper.getIntent(application, uri, navOpt)
            // Unlike the safe-wifi click, this action needs no injection, because it reads no
            // injected field.
            application.sendBroadcast(NavigationHelper.getIntent(application,uri,navOpt))
            sendNotificationAnalytics()
        }
    }
}
