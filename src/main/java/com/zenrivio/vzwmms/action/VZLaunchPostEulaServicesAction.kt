/*
 * Broadcasts navigation to the post-EULA services screen after clearing the back stack.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.vzwmms.R

class VZLaunchPostEulaServicesAction (application: Application, event: Event): AndroidActionASync(application, event){
    override fun run() {
        super.run()
        // An inclusive pop-up to the root graph removes the graph's entries as well, so Back does
        // not return to the screens shown before.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.vzw_nav_graph, true)
            .build()
        application.sendBroadcast(NavigationHelper.getIntent(application, NavigationUri.VZ_URI_POST_EULA_SERVICES.uri , navOptions))
    }
}
