/*
 * Turns the deeplink string carried in the event data into a Uri and broadcasts the navigation
 * intent that NavigationHelper builds for it. The default NavOptions are used, so no custom
 * animations or back-stack handling apply.
 */
package com.android.mcafee.ui.dashboard.action

import android.app.Application
import android.net.Uri
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.navigation.NavigationHelper

/**
 * This Event Action broadcasts the navigation intent for the deeplink carried by the event.
 */
class AFDeeplinkAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    companion object {
        private const val AF_DEEP_LINK = "AF_DEEPLINK"
    }

    override fun run() {
        super.run()
        // The value under the key is converted with toString() before parsing, so a non-string
        // value is used as its text form.
        val deeplink = event.data[AF_DEEP_LINK].toString()
        val navOptions = NavOptions.Builder().build()
        val uri = Uri.parse(deeplink)
        NavigationHelper.getIntent(application, uri, navOptions)
        // This intent is built afresh, and it is the one that is actually broadcast to the
        // application.
        application.sendBroadcast(NavigationHelper.getIntent(application, uri, navOptions))
    }
}
