package com.zenrivio.vzwmms.event

import android.app.Application
import android.os.Message
import com.android.mcafee.activation.registration.RegistrationChainHelper
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event

/**
 * [EventCreateSubscriptionSuccess] message to handle subscription contains logic to fill the
 * handleMessage
 */
class EventCreateSubscriptionSuccess(application: Application, event: Event) :
    ActionBaseChainResponse(application, event) {

    /**
     * Returned by getTag, so renaming it changes the tag this response reports.
     */
    val TAG = "EventCreateSubscriptionSuccess"

    /**
     * This function is responsible for dependency Injection
     */
    override fun performDependencyInjection() {
    }

    /**
     *  Fill status of chain in handle message to decide next move while processing chain
     */
    override fun fillHandlerMessage(message: Message) {
        // Zero in arg1 is the status the chain reads to pick its next move after subscription
        // creation succeeds.
        message.arg1 = 0
    }

    /**
     * Only the subscription resolution chain receives this response.
     */
    override fun getChainName(): List<String> {
        return listOf(RegistrationChainHelper.SUBSCRIPTION_RESOLUTION_CHAIN)
    }

    /**
     * Returns the tag name.
     */
    override fun getTag(): String = TAG

    /**
     * Returns the required message what.
     */
    override fun getMessageWhat(): Int = 1011
}
