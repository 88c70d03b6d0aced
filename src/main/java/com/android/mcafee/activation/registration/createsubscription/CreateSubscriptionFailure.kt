/*
 * Reports a failed subscription creation to the subscription resolution chain as a message with
 * CREATE_SUBSCRIPTION_MESSAGE_RECEIVED as what. arg1 1 and the event's code and message, copied as
 * text under CODE and MESSAGE, become the ChainError that CreateSubscriptionChain passes to
 * notifyChainCompleted.
 */
package com.android.mcafee.activation.registration.createsubscription

import android.app.Application
import android.os.Message
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.registration.RegistrationChainHelper
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event

/**
 * This action sends the create subscription failure result to the chain
 */
class CreateSubscriptionFailure(app: Application, event: Event) : ActionBaseChainResponse(app, event) {
    private val tagName: String = "CreateSubscriptionFailure"

    override fun getChainName(): List<String> {
        return listOf(RegistrationChainHelper.SUBSCRIPTION_RESOLUTION_CHAIN)
    }

    fun getTAG(): String {
        return tagName
    }

    override fun getTag(): String {
        return tagName
    }

    override fun getMessageWhat(): Int {
        return CreateSubscriptionChain.CREATE_SUBSCRIPTION_MESSAGE_RECEIVED
    }

    override fun fillHandlerMessage(message: Message) {
        // For this value CreateSubscriptionChain also records true under its NAME in the chain
        // output.
        message.arg1 = 1
        val msgData = message.data
        msgData.putString(CreateSubscriptionChain.CODE,
                event.data[CreateSubscriptionChain.CODE].toString())
        msgData.putString(CreateSubscriptionChain.MESSAGE,
                event.data[CreateSubscriptionChain.MESSAGE].toString())
    }

    /**
     * The application must implement ActivationComponentProvider or this cast throws.
     */
    override fun performDependencyInjection() {
        (application as ActivationComponentProvider).getActivationComponent()
                .inject(this)
    }
}
