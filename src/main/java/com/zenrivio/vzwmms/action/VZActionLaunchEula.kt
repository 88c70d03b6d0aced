package com.zenrivio.vzwmms.action

import android.app.Application
import android.net.Uri
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.vzwmms.R

class VZActionLaunchEula(application: Application, event: Event) : AndroidActionASync(application, event) {
    override fun run() {
        super.run()

        // Preparing app navigation to the EULA screen where we need to clear previously loaded screens as
        // we dont want to show any previous screen
        val options = NavOptions.Builder().setPopUpTo(R.id.vzw_nav_graph, true).build()
        val uriAsString: Uri = NavigationUri.URI_EULA_SCREEN.uri
        // Intent based navigation
        application.sendBroadcast(NavigationHelper.getIntent(application, uriAsString, options))
    }
}
