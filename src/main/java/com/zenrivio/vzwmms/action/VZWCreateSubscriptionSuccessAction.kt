/*
 * Turns a successful subscription-creation event into a handler message for the onboarding
 * registration chain. Its message id 1011 matches the failure action, so only arg1 separates the
 * two outcomes.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import android.os.Message
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.utils.VZConstants

class VZWCreateSubscriptionSuccessAction(application: Application, aEvent: Event)
    : ActionBaseChainResponse(application, aEvent) {
    val TAG = "VZWCreateSubscriptionSuccessAction"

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

    /**
     * Only arg1 is set; unlike the failure path, no code or message goes into the bundle or obj.
     */
    override fun fillHandlerMessage(message: Message) {
        // 1 marks a successful result
        message.arg1 = 1
    }
}
