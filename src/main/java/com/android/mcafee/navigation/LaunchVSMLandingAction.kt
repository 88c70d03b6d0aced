/*
 * Handles an event by broadcasting a request for the screen behind URI_MAIN_ONBOARD_SCAN_SCREEN,
 * sent only to this app's package.
 */
package com.android.mcafee.navigation

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.framework.R

class LaunchVSMLandingAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        // The pop is not inclusive, so nav_graph remains below the new screen while everything
        // above it is removed.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.nav_graph, false)
            .build()
        val uri = NavigationUri.URI_MAIN_ONBOARD_SCAN_SCREEN.uri
        application.sendBroadcast(NavigationHelper.getIntent(application, uri, navOptions))
    }
}
