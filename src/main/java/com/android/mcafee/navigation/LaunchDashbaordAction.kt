/*
 * Broadcasts a dashboard deep link whose destination is taken from the event's data.
 */
package com.android.mcafee.navigation

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.framework.R

class LaunchDashbaordAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        // toString() on a missing key gives "null", so only an explicitly empty value counts as
        // empty below.
        val customDestinationKey = event.data["custom_destination"].toString()
        val afDeeplinkDestination = event.data["af_deeplink_destination"].toString()

        val navOption = NavOptions.Builder()
            .setPopUpTo((R.id.nav_graph), false)
            .build()

        var deepLinkURI = NavigationUri.URI_DASHBOARD.getUri(customDestinationKey)
        // A non-empty custom destination always wins. Example: custom "" and af "scan" gives
        // getUri("scan"), while af "DEFAULT" keeps getUri("").
        if (customDestinationKey.isEmpty() && afDeeplinkDestination != "DEFAULT") {
            deepLinkURI = NavigationUri.URI_DASHBOARD.getUri(afDeeplinkDestination)
        }
        val intent = NavigationHelper.getIntent(application, deepLinkURI, navOption)

        application.sendBroadcast(intent)
    }
}
