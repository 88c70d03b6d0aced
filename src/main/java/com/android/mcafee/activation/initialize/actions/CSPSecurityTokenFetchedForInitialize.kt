/*
 * Handles an event that carries a CSP security token. It injects InitializeManager, ignores any
 * event whose id is not the one used for the initialize request, and passes the event's token data
 * map to the manager.
 */
package com.android.mcafee.activation.initialize.actions

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.initialize.InitializeManager
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class CSPSecurityTokenFetchedForInitialize(
    application: Application,
    event: Event
) : AndroidActionASync(application, event) {

    companion object {
        private const val TAG = "CSPTokenForInitialize"
    }

    @Inject
    lateinit var mInitializeManager: InitializeManager

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this)
        val id = event.data["id"].toString()
        // Only events tagged with the id that GetCSPTokenForInitializeApi sets are handled. A
        // missing id becomes the string "null" and is ignored.
        if (id != "CSPSecurityTokenForOBInitialize") {
            return
        }
        McLog.d(TAG, "Received CSP security token for initializeAPI")
        // The cast is unchecked, so a map with non-String values is not rejected here.
        @Suppress("UNCHECKED_CAST") val cspData = event.data["data"] as Map<String, String>
        mInitializeManager.onCSPSecurityTokenReceived(cspData)
    }
}
