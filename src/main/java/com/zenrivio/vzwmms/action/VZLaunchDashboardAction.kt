/*
 * Sends a navigation broadcast that opens the dashboard, taking its destination from the event's
 * data.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.vzwmms.R

class VZLaunchDashboardAction (application: Application, event: Event): AndroidActionASync(application, event) {
    override fun run() {
        super.run()

        val customDestination = event.data["custom_destination"].toString()
        val deeplinkDestination = event.data["af_deeplink_destination"].toString()
        // Pops back to the root graph but keeps it (inclusive false), while the other launch
        // actions here pass true.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(
                R.id.vzw_nav_graph, false)
            .build()

        var dashboardUri = NavigationUri.URI_DASHBOARD.getUri(customDestination)

        // The deeplink value replaces the custom one only when the custom string is empty and the
        // deeplink is not DEFAULT; e.g. custom "" with deeplink "X" opens "X", and custom "Y" wins
        // whatever the deeplink.
        if (customDestination.isEmpty() && deeplinkDestination != "DEFAULT"){
            dashboardUri = NavigationUri.URI_DASHBOARD.getUri(deeplinkDestination)
        }

        application.sendBroadcast(
            NavigationHelper.getIntent(
                application, dashboardUri, navOptions))
    }
}
