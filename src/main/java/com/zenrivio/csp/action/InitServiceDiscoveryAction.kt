package com.zenrivio.csp.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.csp.dagger.CSPComponentProvider
import com.zenrivio.csp.services.CSPSDManager
import javax.inject.Inject

/**
 * Not used after pre-Einstein onboarding flow
 */
@Deprecated("Not used after pre-Einstein onboarding flow")
class InitServiceDiscoveryAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var cspManager : CSPSDManager

    /**
     * This tag is the same as the one in GetCSPTokensAction, so its log lines would be
     * indistinguishable from that action's.
     */
    val TAG: String = "GetCSPTokensAction"

    /**
     * Overridable implementation to handle an Event asyncronously.
     */
    override fun run() {
        super.run()

        // Inject the dependencies
        val cspComponentProvider = application as CSPComponentProvider
        cspComponentProvider.getCSPComponent().inject (this)

        // Initialize the Service Discovery
        cspManager.syncServiceURLs()
    }
}
