/*
 * Turns a device-registration response event into a handler message for the onboarding and splash
 * registration chains, using the same what value 1013 as the failure action.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import android.os.Message
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.registration.CoreDeviceRegistrationChain
import com.zenrivio.vzwmms.utils.VZConstants

/**
 * Device registration success handling
 *
 */
class ActionCoreDeviceRegistrationSuccess(application: Application, event: Event) :
    ActionBaseChainResponse(application, event) {

    companion object {}

    override fun performDependencyInjection() {
        (application as VZWMMSApplication).verizonAppComponents.inject(this)
    }

    override fun fillHandlerMessage(message: Message) {
        // Only an explicit false status takes the failure branch. A missing status, or any other
        // value such as true, sets arg1 to 1. On failure the error code is stored as text, which
        // becomes "null" if the key is absent, and no message text is added.
        if (event.data["status"] == false) {
            message.arg1 = 0
            message.data.putString(CoreDeviceRegistrationChain.CODE, event.data["error_code"].toString())
        } else {
            message.arg1 = 1
        }
    }

    override fun getTag(): String =
        "ActionCoreDeviceRegistrationSuccess"
    override fun getChainName(): List<String> =
        listOf(VZConstants.ONBOARDING_REGISTRATION_CHAIN,VZConstants.SPLASH_REGISTRATION_CHAIN)

    override fun getMessageWhat(): Int =
        1013
}
