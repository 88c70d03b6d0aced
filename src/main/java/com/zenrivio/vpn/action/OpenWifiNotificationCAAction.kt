/*
 * Handles taps on the open-Wi-Fi and sticky privacy notifications. It publishes a campaign
 * analytics event for the notification, picks a navigation target from the VPN feature and setup
 * state, and broadcasts a navigation intent. It then publishes a network-scan analytics event that
 * carries the screen label chosen alongside that target. Dependency injection happens in
 * takeNotificationAction, not in run.
 */
package com.zenrivio.vpn.action

import android.app.Application
import android.net.Uri
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.vpn.analytics.NotificationAnalyticsEvents
import com.zenrivio.vpn.dagger.VPNComponentProvider
import com.zenrivio.vpn.provider.ExternalDependencyProvider
import javax.inject.Inject

class OpenWifiNotificationCAAction(application: Application, event: Event)
    : AndroidActionASync(application, event) {

    @Inject
    lateinit var externalDependencyProvider: ExternalDependencyProvider


    /**
     * Every field is fixed except hit_screen, which takes the label picked in
     * takeNotificationAction.
     */
    private fun sendNetworkScanAnalytics(screenName: String) {
        val NETWORK_SCAN_NOTIFICATION_EVENT: String = "pps_network_scan_notification"
        val map = HashMap<String, Any>()
        map.put("event", NETWORK_SCAN_NOTIFICATION_EVENT)
        map.put("hit_type", "event")
        map.put("hit_feature", "network_scan")
        map.put("hit_category_0", "protection")
        map.put("hit_action", "pps_network_scan_notification")
        map.put("hit_screen", screenName)
        map.put("hit_trigger", "manual")
        map.put("hit_engagement_interactive", 1)
        map.put("hit_event_id", "pps_network_scan_notification")
        map.put("hit_label_0", "success")
        map.put("hit_label_2", "wifi")
        map.put("hit_label_3", "no password")
        map.put("hit_label_4", "background")
        SendAnalyticsEvent(map).publish()
    }

    override fun run()
    {
        super.run()
        // A missing "name" becomes the string "null", which matches no branch, so nothing happens.
        val notificationName = event.data["name"].toString()

        // Any other notification name is ignored, with no analytics and no navigation.
        when (notificationName) {
            "open_wifi" -> {
                    NotificationAnalyticsEvents(trigger = "in-app",
                    campaignId = "Notification-Push-Unsecure_wifi")
                        .publish()
                takeNotificationAction()
            }
            "sticky_notification" -> {
                NotificationAnalyticsEvents(trigger = "in-app",
                    campaignId = "Sticky_Message_Privacy_Protection_Info")
                        .publish()
                takeNotificationAction()
            }
        }
    }

    /**
     * Picks the target in three cases. With the feature off, it goes to the dashboard with
     * "DEFAULT", an empty action and the "vpn_not_enabled" screen. With the feature on and setup
     * done, it goes to the dashboard with TURN_ON_VPN and the "enable_vpn" screen. With the
     * feature on and setup not done, it goes to the open-Wi-Fi setup screen, keeping the empty
     * action and the "vpn_not_enabled" label.
     */
    fun takeNotificationAction() {
        val navOptions = NavOptions.Builder().build()
        // Declared without a value; each branch below assigns it exactly once.
        val uri: Uri
        var action = ""
        var hitScreen = "unsafe_network_vpn_not_enabled"
        (application as VPNComponentProvider).getVPNComponent().inject(this)

        // externalDependencyProvider is usable only after the inject call just above.
        if (externalDependencyProvider.isVPNFeatureEnabled())
        {
            if (externalDependencyProvider.isVpnSetupCompleted()) {
                action = "TURN_ON_VPN"
                hitScreen = "unsafe_network_enable_vpn"
                uri = NavigationUri.URI_DASHBOARD.getUri(action)
            }
            else {
                uri = NavigationUri.VPN_OPEN_WIFI_SETUP_SCREEN.uri
            }
        }
        else
            uri = NavigationUri.URI_DASHBOARD.getUri("DEFAULT")

        NavigationHelper.getIntent(
            application,
            uri,
            navOptions
        ).apply {
            // The extra is empty in two of the three cases and is TURN_ON_VPN only after setup is
            // complete.
            putExtra("StringExtra", action)
            application.sendBroadcast(this)
        }
        // Runs after the broadcast, with the label chosen by the branches above.
        sendNetworkScanAnalytics(hitScreen)
    }
}
