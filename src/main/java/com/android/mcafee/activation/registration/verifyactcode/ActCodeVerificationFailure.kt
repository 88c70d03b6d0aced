/*
 * Reports a failed activation-code verification to the auth strategy chain. It supplies what 2011,
 * so ActCodeVerificationChain routes the message to handleResultMessage. fillHandlerMessage sets
 * arg1 1 and copies the event's code and message into the message bundle, and the chain turns
 * these into a ChainError.
 */
package com.android.mcafee.activation.registration.verifyactcode

import android.app.Application
import android.os.Message

import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.registration.RegistrationChainHelper
import com.android.mcafee.activation.registration.createsubscription.CreateSubscriptionChain
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event

class ActCodeVerificationFailure(application: Application, event: Event) :
    ActionBaseChainResponse(application, event) {

    val TAG = "ActCodeVerificationFailure"

    override fun getMessageWhat(): Int {
        return ActCodeVerificationChain.VERIFY_ACT_CODE_MESSAGE_RECEIVED
    }

    override fun getChainName(): List<String> {
        return listOf(RegistrationChainHelper.AUTH_STRATEGY_CHAIN)
    }

    override fun performDependencyInjection() {
        (application as ActivationComponentProvider)
            .activationComponent.inject(this)
    }

    override fun fillHandlerMessage(message: Message) {
        message.arg1 = 1
        val data = message.data
        // The keys come from CreateSubscriptionChain, while ActCodeVerificationChain reads them
        // with its own CODE and MESSAGE constants, so the two pairs must hold equal strings.
        data.putString(CreateSubscriptionChain.CODE, "${event.data.get(CreateSubscriptionChain.CODE)}")
        message.data.putString(CreateSubscriptionChain.MESSAGE,  "${event.data.get(CreateSubscriptionChain.MESSAGE)}")

    }

    override fun getTag(): String {
        return TAG
    }


}
