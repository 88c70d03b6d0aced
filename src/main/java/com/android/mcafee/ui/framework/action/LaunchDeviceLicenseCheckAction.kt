/*
 * Opens the license check screen by sending a broadcast intent that NavigationHelper builds from a
 * navigation URI and back-stack options.
 */
package com.android.mcafee.ui.framework.action

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.framework.R

public class LaunchDeviceLicenseCheckAction (application: Application, event: Event): AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        // With inclusive false, everything above nav_graph is popped but nav_graph itself stays on
        // the back stack under the new screen.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.nav_graph, false)
            .build()
        val licenseCheckNavUri = NavigationUri.URI_LICENSE_CHECK.getUri()
        application.sendBroadcast(NavigationHelper.getIntent(application, licenseCheckNavUri, navOptions))
    }
}
