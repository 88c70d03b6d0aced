/*
 * Turns a failed subscription-creation event into a handler message for the onboarding
 * registration chain, carrying the error code and text. It shares message id 1011 with the success
 * action, so receivers tell the two apart by arg1.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import android.os.Message
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.registration.CreateSubscriptionChain
import com.zenrivio.vzwmms.utils.VZConstants

class VZWCreateSubscriptionFailure(application: Application, event: Event) : ActionBaseChainResponse(application, event) {
    val TAG = "VZWCreateSubscriptionFailure"

    override fun getTag(): String {
        return TAG
    }

    override fun getMessageWhat(): Int {
        // message id of the create subscription response
        return 1011
    }

    override fun performDependencyInjection() {
        (application as VZWMMSApplication).verizonAppComponents.inject(this)
    }

    override fun getChainName(): List<String> {
        return listOf(VZConstants.ONBOARDING_REGISTRATION_CHAIN)
    }

    override fun fillHandlerMessage(message: Message) {
        // Both values pass through toString, so a missing key arrives as the text "null".
        var code = event.data[CreateSubscriptionChain.CODE].toString()
        var msg = event.data[CreateSubscriptionChain.MESSAGE].toString()
        // 0 marks a failed result
        message.arg1 = 0
        message.data.putString(CreateSubscriptionChain.CODE, code)
        message.data.putString(CreateSubscriptionChain.MESSAGE, msg)
        // obj joins both values with a colon; e.g. code "E1" and message "timeout" give
        // "E1:timeout".
        message.obj = "$code:$msg"
    }
}
