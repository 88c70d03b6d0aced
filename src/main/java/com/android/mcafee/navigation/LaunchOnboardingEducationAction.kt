/*
 * Broadcasts an intent that deep-links to the onboarding education screen, with options that also
 * pop nav_graph.
 */
package com.android.mcafee.navigation

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.framework.R

/**
 * Action to Launch Onboarding Education Screen
 */
class LaunchOnboardingEducationAction (application: Application, event: Event) :
    AndroidActionASync(application, event) {
    override fun run() {
        super.run()
        // Inclusive true pops nav_graph itself as well, unlike the dashboard, primer and DWS
        // actions, which keep it.
        val navOption = NavOptions.Builder()
           .setPopUpTo((R.id.nav_graph), true)
            .build()

        val deepLinkURI = NavigationUri.URI_ONBOARD_EDUCATION.uri

        val intent = NavigationHelper.getIntent(application, deepLinkURI, navOption)

        // Delivered as a broadcast through the application context.
        application.sendBroadcast(intent)
   }
}
