/*
 * Handles a csptoken event. It stores the event's token map and marks the EULA accepted through
 * ExternalDataProvider, then asks TrackEulaService to track the EULA, ignoring the result.
 * Injection happens only after the event is checked.
 */
package com.android.mcafee.activation.eula.action

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.eula.cloudservicetrack.TrackEulaService
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import javax.inject.Inject

@Deprecated ("Not used after pre-Einstein onboarding flow")
class OnPrefetchCSPTokens(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var moduleStateManager: ExternalDataProvider

    @Inject
    lateinit var trackEulaService: TrackEulaService

    override fun run() {
        super.run()
        // An event with another id, or without a data entry, returns before injection, so the
        // injected fields stay unset.
        if (event.data.get("id") != "csptoken") return
        val cspTokens = event.data.get("data") ?: return

        (application as ActivationComponentProvider).activationComponent.inject(this)
        moduleStateManager.setCSPTokens(cspTokens as Map<String, String>)
        moduleStateManager.setEulaAccpeted(true)
        trackEulaService.trackEula { }
    }
}
