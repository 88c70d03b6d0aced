/*
 * Asynchronous action that reads the stored privacy and license URLs from EulaRepository and posts
 * them to the action's LiveData in a Bundle keyed Privacy_URL and Licence_URL.
 */
package com.android.mcafee.activation.eula.action

import android.app.Application
import android.os.Bundle
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.eula.EulaRepository
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import javax.inject.Inject

@Deprecated ("Not used after pre-Einstein onboarding flow")
class ActionGetEulaDetails(
    application: Application,
    eventWithLiveData: EventWithLiveData
) : AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    @Inject
    lateinit var eulaRepository: EulaRepository

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this)
        // eulaRepository is injected only inside run, just above this line, so it cannot be used
        // before run reaches this point.
        val bundle = Bundle()
        bundle.putString("Privacy_URL", eulaRepository.getPrivacyURL())
        bundle.putString("Licence_URL", eulaRepository.getLicenceURL())
        liveData.postValue(bundle)
    }
}
