/*
 * Reports a successful subscription creation to the subscription resolution chain; arg1 0 sends
 * CreateSubscriptionChain down its success branch.
 */
package com.android.mcafee.activation.registration.createsubscription

import android.app.Application
import android.os.Message
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.registration.RegistrationChainHelper
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event

/**
 * This action sends the create subscription success result to the chain
 */
class CreateSubscriptionSuccess (app: Application, event: Event) : ActionBaseChainResponse(app, event) {
    private val tagName: String = "CreateSubscriptionSuccess"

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
        // No bundle entries are set, so CreateSubscriptionChain reads null for the provision id
        // and id token and stores empty strings unless those keys are already in the output.
        message.arg1 = 0
    }

    override fun performDependencyInjection() {
        (application as ActivationComponentProvider).getActivationComponent()
                .inject(this)
    }
}
