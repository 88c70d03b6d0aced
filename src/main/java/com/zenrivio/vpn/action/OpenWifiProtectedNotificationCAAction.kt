/*
 * For an "open_wifi_protected" notification tap, publishes the campaign analytics event and
 * broadcasts a navigation intent to the VPN overview screen. Any other name, including a missing
 * one that becomes "null", is ignored. Unlike the unprotected-Wi-Fi action, it checks no VPN state
 * and adds no extra to the intent.
 */
package com.zenrivio.vpn.action

import android.app.Application
import android.net.Uri
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.vpn.analytics.NotificationAnalyticsEvents

class OpenWifiProtectedNotificationCAAction(application: Application, event: Event)
    : AndroidActionASync(application, event) {


    override fun run()
    {
        super.run()
        val notificationName = event.data["name"].toString()
        when (notificationName) {
            "open_wifi_protected" -> {
                val navOptions = NavOptions.Builder().build()
                val uri: Uri = NavigationUri.VPN_OVERVIEW_SCREEN.uri
                NotificationAnalyticsEvents(trigger = "in-app",
                    campaignId = "Notification-Push-VPN_always_on_unsecure_wifi")
                    .publish()

                NavigationHelper.getIntent(application, uri, navOptions)
                NavigationHelper.getIntent(
                    application,
                    uri,
                    navOptions
                ).apply {
                    // Navigation is requested by broadcast, not by starting an activity directly.
                    application.sendBroadcast(this)
                }
            }
        }
    }
}
