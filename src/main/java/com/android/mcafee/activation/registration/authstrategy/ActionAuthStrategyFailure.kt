/*
 * Reports a failed auth strategy lookup back to the auth strategy chain as a handler message. The
 * overrides supply the target chain name, the message what and the message contents.
 * AuthStrategyChain.handleAuthStrategyResult reads arg1 1 as failure, stores an empty aai_params
 * and still completes the step without an error.
 */
package com.android.mcafee.activation.registration.authstrategy

import android.app.Application
import android.os.Message
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.registration.RegistrationChainHelper
import com.android.mcafee.activation.registration.createsubscription.CreateSubscriptionChain
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event

/**
 * This action sends the auth strategy failure result to the chain
 */
class ActionAuthStrategyFailure(app: Application, event: Event) :
    ActionBaseChainResponse(app, event) {
    private val tagName: String = "ActionAuthStrategyFailure"

    override fun getChainName(): List<String> {
        return listOf(RegistrationChainHelper.AUTH_STRATEGY_CHAIN)
    }

    fun getTAG(): String {
        return tagName
    }

    override fun getTag(): String {
        return tagName
    }

    override fun getMessageWhat(): Int {
        return AuthStrategyChain.AUTH_STRATEGY_MESSAGE_RECEIVED
    }

    override fun fillHandlerMessage(message: Message) {
        // The code and message copied below are not read by AuthStrategyChain, which only checks
        // arg1 in its failure branch.
        message.arg1 = 1
        val msgData = message.data
        msgData.putString(CreateSubscriptionChain.CODE,
            event.data[CreateSubscriptionChain.CODE].toString())
        msgData.putString(CreateSubscriptionChain.MESSAGE,
            event.data[CreateSubscriptionChain.MESSAGE].toString())
    }

    /**
     * The application must implement ActivationComponentProvider, otherwise this cast throws.
     */
    override fun performDependencyInjection() {
        (application as ActivationComponentProvider).getActivationComponent()
            .inject(this)
    }
}
