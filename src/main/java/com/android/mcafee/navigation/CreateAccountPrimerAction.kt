/*
 * After the base run(), turns an event into a broadcast intent that deep-links to the
 * create-account primer screen.
 */
package com.android.mcafee.navigation

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.framework.R

class CreateAccountPrimerAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    override fun run() {
        super.run()
        // Entries above nav_graph are popped, but nav_graph itself is kept because inclusive is
        // false.
        val navOption = NavOptions.Builder()
            .setPopUpTo((R.id.nav_graph), false)
            .build()

        val deepLinkURI = NavigationUri.CREATE_ACCOUNT_PRIMER.uri

        val intent = NavigationHelper.getIntent(application, deepLinkURI, navOption)

        // Delivered as a broadcast through the application context.
        application.sendBroadcast(intent)
    }
}
