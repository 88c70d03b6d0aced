/*
 * Reacts to an event by broadcasting a request for the pre-splash screen, with options that pop
 * the stack up to and including nav_graph.
 */
package com.android.mcafee.navigation

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.framework.R

class LaunchSplashScreenAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        // The inherited run() goes first, so its work is done before the broadcast is sent.
        super.run()

        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.nav_graph, true)
            .build()
        val uri = NavigationUri.URI_LAUNCH_PRE_SPLASH_SCREEN.uri
        application.sendBroadcast(NavigationHelper.getIntent(application, uri, navOptions))
    }
}
