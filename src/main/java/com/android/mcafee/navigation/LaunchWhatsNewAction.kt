/*
 * Handles an event by broadcasting a request to show the what's new screen, using NavigationHelper
 * to build the package-limited intent.
 */
package com.android.mcafee.navigation

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.framework.R

class LaunchWhatsNewAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        // False keeps nav_graph on the stack and pops only the entries above it.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.nav_graph, false)
            .build()
        val uri = NavigationUri.WHATS_NEW_SCREEN.uri
        application.sendBroadcast(NavigationHelper.getIntent(application, uri, navOptions))
    }
}
