/*
 * Builds a navigation intent for the EULA screen URI and broadcasts it from the application, so
 * the navigation is requested without needing an activity reference.
 */
package com.android.mcafee.action

import android.app.Application
import android.net.Uri
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.framework.R

class ActionLaunchEULA constructor(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        // Popping up to nav_graph inclusively clears the whole back stack, so back navigation from
        // the EULA screen cannot return to earlier screens.
        val options = NavOptions.Builder()
            .setPopUpTo(R.id.nav_graph, true)
            .build()

        val uri = NavigationUri.URI_EULA_SCREEN.getUri()

        val broadcastIntent = NavigationHelper.getIntent(application, uri, options)
        application.sendBroadcast(broadcastIntent)
    }

}
