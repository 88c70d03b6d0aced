/*
 * Asynchronous action that injects an EulaContextService when it runs and asks it to update the
 * EULA context, passing an empty callback so the result of the update is ignored.
 */
package com.android.mcafee.activation.eula.action

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.eula.cloudservicecontext.EulaContextService
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import javax.inject.Inject

@Deprecated ("Not used after pre-Einstein onboarding flow")
class EulaOnRegistrationAction @Inject constructor(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var eulaContextService: EulaContextService

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this)
        // The completion callback does nothing, so success and failure are treated alike.
        eulaContextService.updateEulatContext { }
    }
}
