/*
 * Reacts to an event by broadcasting the post-EULA services screen URI through NavigationHelper,
 * with the intent limited to this app's package.
 */
package com.android.mcafee.navigation

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.framework.R

class LaunchPostEulaServicesAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        // Inclusive popping to nav_graph removes that entry too, so the screens stacked before it
        // are dropped from the back stack.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.nav_graph, true)
            .build()
        val uri = NavigationUri.URI_POST_EULA_SERVICES.uri
        application.sendBroadcast(NavigationHelper.getIntent(application, uri, navOptions))
    }
}
