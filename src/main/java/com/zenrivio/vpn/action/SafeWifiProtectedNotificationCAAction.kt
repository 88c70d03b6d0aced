/*
 * Handles a click on the protected-safe-wifi notification. When the event name is
 * "safe_wifi_protected", it publishes a notification analytics event and broadcasts a navigation
 * intent to the VPN overview screen; any other name is ignored.
 */
package com.zenrivio.vpn.action

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.vpn.analytics.NotificationAnalyticsEvents

/**
 * This action receives the notification click data and redirects to respective screen on
 * navigating from notification
 */
class SafeWifiProtectedNotificationCAAction(
    application: Application,
    event: Event,
) : AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        val eventName = event.data["name"].toString()
        if (eventName == "safe_wifi_protected") {
            val navOpt = NavOptions.Builder().build()
            val uri = NavigationUri.VPN_OVERVIEW_SCREEN.uri
            NotificationAnalyticsEvents(trigger = "in-app",
                campaignId = "Notification-Push-VPN_always_on_secure_wifi"
            ).publish()
            NavigationHelper.getIntent(application, uri, navOpt)
            // The navigation intent goes out as a broadcast from the application context rather
            // than starting an activity here.
            application.sendBroadcast(NavigationHelper.getIntent(application,uri,navOpt))
        }
    }
}
