package com.zenrivio.plugin.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.plugin.PluginManager

/**
 * Resets the dynamic branding resources once the user is authenticated
 */
class ActionClearDynamicBrandingResources(application: Application, event: Event) :
        AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        // A missing key or a value that is not a Boolean counts as not logged in, so the reset
        // never runs on bad event data.
        val isLoggedIn = event.data[USER_AUTHENTICATED] as? Boolean ?: false
        McLog.d(TAG, "Action invoked isLoggedIn:$isLoggedIn")
        if (isLoggedIn) {
            // Reset the plugin resources after logging in
            McLog.d(TAG, "Resetting resources")
            // When getInstance returns null there is nothing to reset and the call is skipped.
            PluginManager.getInstance(application)?.reset()
        }
    }

    companion object {
        /**
         * Boolean flag to determine if user is logged in
         */
        const val USER_AUTHENTICATED = "user_authenticated"
        private const val TAG = "ActionClearDynamicResources"
    }
}
