/*
 * Turns a device-registration failure event into a handler message for the onboarding and splash
 * registration chains. fillHandlerMessage sets arg1 to 0 and copies the event's error code and
 * error message into the message's data bundle under the chain's CODE and MESSAGE keys. The
 * message uses what value 1013, the same as the success action, so arg1 is what tells the two
 * apart.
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
 * Device registration failure handling
 *
 */
class ActionCoreDeviceRegistrationFailure(application: Application, event: Event) :
    ActionBaseChainResponse(application, event) {

    companion object {}

    override fun performDependencyInjection() {
        (application as VZWMMSApplication).verizonAppComponents.inject(this)
    }

    override fun fillHandlerMessage(message: Message) {
        message.arg1 = 0
        val data = message.data
        // If either key is missing from the event data, the stored text is "null", because
        // toString on a null value returns that string.
        data.putString(CoreDeviceRegistrationChain.CODE, event.data["error_code"].toString())
        data.putString(CoreDeviceRegistrationChain.MESSAGE, event.data["error_msg"].toString())
    }

    override fun getTag(): String =
        "ActionCoreDeviceRegistrationFailure"
    override fun getChainName(): List<String> =
        listOf(VZConstants.ONBOARDING_REGISTRATION_CHAIN,VZConstants.SPLASH_REGISTRATION_CHAIN)

    override fun getMessageWhat(): Int =
        1013
}
