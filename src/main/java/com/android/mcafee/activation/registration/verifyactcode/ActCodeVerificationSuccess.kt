/*
 * Reports a successful activation-code verification to the auth strategy chain. It uses what 2011,
 * which ActCodeVerificationChain routes to handleResultMessage.
 */
package com.android.mcafee.activation.registration.verifyactcode

import android.app.Application
import android.os.Message

import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.registration.RegistrationChainHelper
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event

class ActCodeVerificationSuccess(application: Application, event: Event) :
    ActionBaseChainResponse(application, event) {

    val TAG = "ActCodeVerificationSuccess"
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
        // arg1 0 selects the success branch, which takes the code from the chain's own actCode, so
        // no bundle data is added.
        message.arg1 = 0
    }

    override fun getTag(): String {
        return TAG
    }


}
