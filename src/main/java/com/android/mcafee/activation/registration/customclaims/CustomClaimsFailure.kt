/*
 * Converts a failure event into the message that CustomClaimsChain expects. arg1 is set to 1, and
 * the code and message values are copied from the event data into the bundle under the same keys.
 * The message goes to the subscription resolution chain with the shared what value, so
 * handleResult takes its failure branch.
 */
package com.android.mcafee.activation.registration.customclaims

import android.app.Application
import android.os.Message
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.registration.RegistrationChainHelper
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event

class CustomClaimsFailure(application: Application, event: Event): ActionBaseChainResponse(application,event) {
    val TAG = "EntitlementStrategyFailure"

    override fun fillHandlerMessage(message: Message) {
        // 1 selects the failure branch in CustomClaimsChain.handleResult.
        message.arg1 = 1
        val bundle = message.data
        // toString() stores the text "null" when the event has no such key.
        bundle.putString(CustomClaimsChain.CODE,
            this.event.data[CustomClaimsChain.CODE].toString()
        )
        message.data.putString(CustomClaimsChain.MESSAGE,
            this.event.data[CustomClaimsChain.MESSAGE].toString()
        )
    }

    override fun getChainName(): List<String> {
        return listOf(RegistrationChainHelper.SUBSCRIPTION_RESOLUTION_CHAIN)
    }

    override fun getMessageWhat(): Int {
        return CustomClaimsChain.CUSTOM_CLAIM_MESSAGE_RECEIVED
    }

    override fun getTag(): String {
        return TAG
    }

    override fun performDependencyInjection() {
        (application as ActivationComponentProvider).getActivationComponent().inject(this)
    }
}
