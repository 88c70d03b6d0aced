/*
 * Broadcasts navigation to the onboarding registration screen with the back stack cleared up to
 * and including the root graph.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.vzwmms.R

class VZLaunchRegistrationAction (application: Application, event: Event): AndroidActionASync(application, event){

    override fun run() {
        // Uses the same pop-up options and URI as the permission-success action, so both paths
        // land on registration with the same empty back stack.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.vzw_nav_graph, true)
            .build()
        application.sendBroadcast(NavigationHelper.getIntent(application, NavigationUri.VZ_ONBOARDING_REGISTRATION.uri , navOptions))
    }

    companion object {
        const val TAG = "VZLaunchPostRegistrationAction"
    }

}
