/*
 * Opens the onboarding subscription intro screen by sending a broadcast intent that
 * NavigationHelper builds from a navigation URI and back-stack options.
 */
package com.android.mcafee.ui.framework.action

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.framework.R

public class LaunchOnBoardingSubscriptionIntroAction(application: Application, event: Event): AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        // Pops everything above nav_graph but keeps nav_graph itself, because inclusive is false.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.nav_graph, false)
            .build()
        // Despite its name, licenseCheckNavUri holds the subscription intro URI here.
        val licenseCheckNavUri = NavigationUri.ONBOARDING_SUBSCRIPTION_INTRO_SCREEN.getUri()
        application.sendBroadcast(NavigationHelper.getIntent(application, licenseCheckNavUri, navOptions))
    }
}
