/*
 * Handles a click on an open-Wi-Fi notification. It reads the event's "name" and treats
 * "open_wifi" as a plain notification and "sticky_notification" as the VPN one; any other name
 * does nothing. takeNotificationAction injects its dependencies, checks whether the current BSSID
 * is in the trusted-Wi-Fi database and picks a navigation target. It then broadcasts the target as
 * an intent and publishes click analytics. Injection happens inside takeNotificationAction, so
 * calling it is what makes the injected fields usable.
 */
package com.zenrivio.safewifi.ui.action

import android.app.Application
import android.net.wifi.WifiInfo
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.safewifi.ui.dagger.WiFiUiComponentProvider
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager
import com.zenrivio.safewifi.ui.utils.WifiUtils
import java.util.HashMap
import javax.inject.Inject

/**
 * This class handles the open wifi notification click, gets the
 * status of the current wifi and navigates accordingly
 *
 */
class OpenWifiNotificationCAAction constructor(application: Application, event: Event)
    : AndroidActionASync(application, event) {

    @Inject
    lateinit var appStateManager: AppStateManager
    @Inject
    lateinit var mFeatureManager: FeatureManager
    @Inject
    lateinit var trustWifiDBManager: TrustedWifiDBManager

    /** to send analytics data on notification click **/
    private fun publishNotificationAnalytics(screen: String) {
        val data = HashMap<String, Any>()
        data["event"] = "pps_network_scan_notification"
        data["hit_type"] = "event"
        data["hit_feature"] = "network_scan"
        data["hit_category_0"] = "protection"
        data["hit_action"] = "pps_network_scan_notification"
        data["hit_screen"] = screen
        data["hit_trigger"] = "manual"
        data["hit_engagement_interactive"] = 1
        data["hit_event_id"] = "pps_network_scan_notification"
        data["hit_label_0"] = "success"
        data["hit_label_2"] = "wifi"
        data["hit_label_3"] = "no password"
        data["hit_label_4"] = "background"
        val event = SendAnalyticsEvent(data)
        Command.publish(event)
    }

    /**
     * Returns null when there is no connection info.
     */
    fun getBssid(): String? {
        val connectionInfo: WifiInfo? = WifiUtils.getConnectionInfo(application)
        return connectionInfo?.bssid
    }

    override fun run() {
        super.run()

        // A missing "name" becomes the string "null", which matches neither branch, so nothing
        // happens.
        val name: String = event.data.get("name").toString()
        if (name == "open_wifi") {
            takeNotificationAction(false)
        } else if(name == "sticky_notification"){
            takeNotificationAction(true)
        }
    }

    fun takeNotificationAction(isFromVPN: Boolean) {
        // The NavOptions have nothing set, so default navigation behaviour applies.
        val builder = NavOptions.Builder()
        val options = builder.build()

        (application as WiFiUiComponentProvider).getWifiUIComponent().inject(this)

        val bssid = getBssid()
        // A null BSSID counts as 0, so the network is treated as untrusted.
        val wifiCount = if(bssid != null) trustWifiDBManager.getCount(bssid) else 0
        var intentItem = ""
        // Branch order matters: a trusted network wins first, then VPN availability, and only then
        // the suggestion to disconnect.
        val uri = when {
            wifiCount > 0 -> {
                if(isFromVPN)
                    NavigationUri.URI_DASHBOARD.getUri("DEFAULT")
                else
                    NavigationUri.TRUST_WIFI_ADD_FRAGMENT.getUri("openNotification")
            }
            mFeatureManager.isFeatureVisible(Feature.VPN) -> {
                // For the sticky notification, unlimited data or non-zero remaining bandwidth
                // returns early, with no broadcast and no analytics.
                if(isFromVPN && (appStateManager.isDataUnlimited() || appStateManager.getVpnBandWidthRemaining() != 0))
                    return
                if (appStateManager.getVpnSetupComplete()) {
                    // intentItem is set only here. It is sent as an extra and decides the
                    // analytics screen name.
                    intentItem = "TURN_ON_VPN"
                    NavigationUri.URI_DASHBOARD.getUri(intentItem)
                } else {
                    NavigationUri.VPN_OPEN_WIFI_SETUP_SCREEN.uri
                }
            }
            else -> NavigationUri.WIFI_SUGGEST_DISCONNECT.uri
        }
        val intent = NavigationHelper.getIntent(application, uri, options)
        // In every other branch the extra is an empty string.
        intent.putExtra("StringExtra", intentItem)
        // Only the VPN-setup-complete path reports unsafe_network_enable_vpn. Trusted, VPN-setup
        // and disconnect paths report unsafe_network_vpn_not_enabled.
        application.sendBroadcast(intent)
        /** Publish analytics data for the notification click*/
        publishNotificationAnalytics(if(intentItem == "TURN_ON_VPN") "unsafe_network_enable_vpn" else "unsafe_network_vpn_not_enabled")
    }
}
