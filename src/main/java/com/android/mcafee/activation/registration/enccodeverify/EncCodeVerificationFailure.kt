/*
 * Turns a failure event into the reply that EncCodeVerificationChain waits for. It targets the
 * chain named AUTH_STRATEGY_CHAIN, uses VERIFY_ENC_CODE_MESSAGE_RECEIVED as the message what, and
 * sets arg1 to 1 so processResult takes its failure branch.
 */
package com.android.mcafee.activation.registration.enccodeverify

import android.app.Application
import android.os.Message

import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.registration.RegistrationChainHelper
import com.android.mcafee.activation.registration.createsubscription.CreateSubscriptionChain
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event

class EncCodeVerificationFailure(application: Application, event: Event): ActionBaseChainResponse(application, event){
    val TAG = "EncCodeVerificationFailure"
    override fun getChainName(): List<String> {
        return listOf(RegistrationChainHelper.AUTH_STRATEGY_CHAIN)
    }

    override fun getTag(): String = TAG

    override fun performDependencyInjection() {
        (application as ActivationComponentProvider)
            .getActivationComponent().inject(this)
    }

    override fun getMessageWhat(): Int {
        return EncCodeVerificationChain.VERIFY_ENC_CODE_MESSAGE_RECEIVED
    }

    /**
     * Entries are written under CreateSubscriptionChain's CODE and MESSAGE keys, while the chain
     * reads its own CODE and MESSAGE keys, so both pairs must hold the same text for the error to
     * reach it.
     */
    override fun fillHandlerMessage(message: Message) {
        message.arg1 = 1
        val  bundle = message.data
        bundle.putString(CreateSubscriptionChain.CODE, event.data[CreateSubscriptionChain.CODE].toString())
        bundle.putString(CreateSubscriptionChain.MESSAGE, event.data[CreateSubscriptionChain.MESSAGE].toString())
    }

}
