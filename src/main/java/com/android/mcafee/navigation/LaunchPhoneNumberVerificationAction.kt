/*
 * Handles an event by broadcasting a request to open the phone number verification primer, with
 * navigation options attached to the intent as an extra.
 */
package com.android.mcafee.navigation

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.framework.R

class LaunchPhoneNumberVerificationAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        // This pop is not inclusive, unlike the welcome action: entries above nav_graph are
        // popped, but nav_graph itself stays on the stack.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.nav_graph, false)
            .build()
        val uri = NavigationUri.PHONE_NUMBER_VERIFICATION_PRIMER.uri
        application.sendBroadcast(NavigationHelper.getIntent(application, uri, navOptions))
    }
}
