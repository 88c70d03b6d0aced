/*
 * Runs as an async event action whose only work is one navigation broadcast with the back stack
 * cleared.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.vzwmms.R

/**
 * Navigates to the onboarding registration screen once phone permission is granted
 */
class VZPhonePermissionSuccessAction (application: Application, event: Event) : AndroidActionASync(application, event){
    override fun run() {
        super.run()
        // Inclusive pop-up to the root graph drops the permission screen too, so Back does not
        // lead to it once registration opens.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.vzw_nav_graph, true)
            .build()
        application.sendBroadcast(NavigationHelper.getIntent(
            application, NavigationUri.VZ_ONBOARDING_REGISTRATION.uri , navOptions))
    }
}
