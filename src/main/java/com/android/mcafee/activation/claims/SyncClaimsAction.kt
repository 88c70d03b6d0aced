/*
 * Async action that, when run, gets a ClaimsManager from the activation component and starts a
 * claims fetch.
 */
package com.android.mcafee.activation.claims

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import javax.inject.Inject

class SyncClaimsAction(
    application: Application,
    eventWithLiveData: Event
) :
    AndroidActionASync(application, eventWithLiveData) {

    override fun run() {

        super.run()

        (application as ActivationComponentProvider).getActivationComponent().inject(this)
        // The injection on the line above must run first, because reading the lateinit
        // claimsManager before that throws; the cast also requires the Application to implement
        // ActivationComponentProvider.
        claimsManager.getClaims()
    }

    @Inject
    lateinit var claimsManager: ClaimsManager
}
