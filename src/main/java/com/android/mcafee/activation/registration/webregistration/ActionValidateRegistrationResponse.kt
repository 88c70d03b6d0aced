/*
 * Takes the event's "url" entry, has RegistrationManager judge it as a registration result, and
 * posts the outcome fields in a Bundle to the event's LiveData.
 */
package com.android.mcafee.activation.registration.webregistration

import android.app.Application
import android.os.Bundle
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class ActionValidateRegistrationResponse(aApplication: Application, eventWithLiveData: EventWithLiveData)
: AndroidActionASyncWithLiveData(aApplication, eventWithLiveData) {

    @Inject
    lateinit var registrationManager: RegistrationManager

    override fun run() {
        super.run()

        (application as ActivationComponentProvider).activationComponent.inject(this);
        // A missing entry turns into the text "null" rather than a null value, so it is still
        // handed to the parser.
        val receivedUrl = event.data["url"].toString()
        McLog.d("registration", "received Url = $receivedUrl")
        val result = registrationManager.isRegistrationSuccess(receivedUrl)

        // On failure "act" is an empty string; on success "code" and "message" are empty strings.
        val bundle = Bundle()
        bundle.putBoolean("result",result.isSuccess)
        bundle.putString("code", result.errorCode)
        bundle.putString("act", result.action)
        bundle.putString("message", result.errorMsg)
        liveData.postValue(bundle)

    }
}
