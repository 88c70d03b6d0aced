/*
 * Picks a web page URL from the event's "type" entry and builds it through RegistrationManager. It
 * then posts that URL, together with the redirect scheme, in one Bundle to the event's LiveData.
 */
package com.android.mcafee.activation.registration.webregistration

import android.app.Application
import android.os.Bundle
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import javax.inject.Inject

class ActionGetRegistrationUrl(application: Application, eventWithLiveData: EventWithLiveData)
    : AndroidActionASyncWithLiveData(application, eventWithLiveData) {
    @Inject
    lateinit var registrationManager: RegistrationManager
    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this);
        // Both a missing "type" and an unknown value such as "foo" end on the signup URL, since
        // the else branch repeats "registration". For example, "login" gives the signin flow.
        val action = event.data["type"] ?: "registration"
        val registrationUrl = when (action) {
            "registration" -> {
                registrationManager.getCompleteRegistrationUrl()
            }
            "login" -> {
                registrationManager.getLoginUrl()
            }
            "code" -> {
                registrationManager.getActivationCodeUrl()
            }
            else -> {
                registrationManager.getCompleteRegistrationUrl()
            }
        }
        // This can be null, and "redirect" is then stored as null.
        val redirectUrl: String? = registrationManager.getRequiredScheme()
        val bundle = Bundle()
        bundle.putString("url", registrationUrl)
        bundle.putString("redirect", redirectUrl)

        // postValue, unlike setValue, may be called from a background thread.
        liveData.postValue(bundle)
    }

}
