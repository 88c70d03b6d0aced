/*
 * Runs as an asynchronous event-bus action that gets its dependencies from the activation
 * component and then asks the EULA repository to sync the EULA.
 */
package com.android.mcafee.activation.eula.action

import android.app.Application

import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.eula.EulaRepository
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

import javax.inject.Inject

@Deprecated("Not used after pre-Einstein onboarding flow")
class SyncEulaAction (aApplication: Application, eventWithLiveData: Event) :
    AndroidActionASync(aApplication, eventWithLiveData) {

    @Inject
    lateinit var eulaRepo : EulaRepository

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this)
        // The lateinit eulaRepo is set only by the inject call above, so moving this line earlier
        // would throw UninitializedPropertyAccessException.
        eulaRepo.syncEula()
    }
}
