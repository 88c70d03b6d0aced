/*
 * Async action that broadcasts a navigation intent for the catalog screen, keyed by the event's
 * trigger. Its nav options pop the back stack up to and including vzw_nav_graph.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.vzwmms.R

class ActionShowUpgradePostBasicScan(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        // A missing or null trigger becomes "", and a non-String value throws ClassCastException.
        val trigger = event.data["trigger"] as String? ?: ""
        // Inclusive popUpTo also removes vzw_nav_graph itself.
        val upgradeScreenNavOptions = NavOptions.Builder()
            .setPopUpTo(
                R.id.vzw_nav_graph,
                true
            )
            .build()

        val uri = NavigationUri.CATALOG_SCREEN.getUri(trigger)
        val intent = NavigationHelper.getIntent(
            application, uri, upgradeScreenNavOptions
        )
        application.sendBroadcast(intent)
    }
}
