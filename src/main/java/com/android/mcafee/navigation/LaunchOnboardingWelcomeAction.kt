/*
 * Handles an event by broadcasting a request, limited to this app's package, to open the
 * onboarding welcome screen, with options that reset the back stack.
 */
package com.android.mcafee.navigation

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.framework.R

class LaunchOnboardingWelcomeAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        // With inclusive set to true, nav_graph itself is popped as well as every entry above it.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.nav_graph, true)
            .build()
        val uri = NavigationUri.URI_ONBOARD_WELCOME.uri
        application.sendBroadcast(NavigationHelper.getIntent(application, uri, navOptions))
    }
}
