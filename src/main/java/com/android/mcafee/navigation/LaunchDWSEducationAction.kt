/*
 * Broadcasts an intent that deep-links to the onboarding scan landing screen, with the same pop-up
 * rule as the dashboard action.
 */
package com.android.mcafee.navigation

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.framework.R

/**
 * Action to Launch DWS Education Screen
 */
class LaunchDWSEducationAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    override fun run() {
        super.run()
        // Non-inclusive: entries above nav_graph are popped, and nav_graph stays.
        val navOption = NavOptions.Builder()
            .setPopUpTo((R.id.nav_graph), false)
            .build()

        val deepLinkURI = NavigationUri.URI_ONBOARDING_SCAN_LANDING_SCREEN.uri

        val intent = NavigationHelper.getIntent(application, deepLinkURI, navOption)

        // Delivered as a broadcast through the application context.
        application.sendBroadcast(intent)
    }
}
