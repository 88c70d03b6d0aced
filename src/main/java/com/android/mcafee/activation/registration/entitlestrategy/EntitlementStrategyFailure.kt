/*
 * Builds the failure reply for EntitlementStrategyChain in the chain named
 * SUBSCRIPTION_RESOLUTION_CHAIN. It uses ENTITLEMENT_STRATEGY_MESSAGE_RECEIVED as the what and
 * sets arg1 to 1 so processResult makes a ChainError. It copies the event's code and message into
 * the bundle under the chain's own CODE and MESSAGE keys.
 */
package com.android.mcafee.activation.registration.entitlestrategy

import android.app.Application
import android.os.Message

import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.registration.RegistrationChainHelper
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event

class EntitlementStrategyFailure(application: Application, event: Event): ActionBaseChainResponse(application, event){
    val TAG = "EntitlementStrategyFailure"
    override fun getChainName(): List<String> {
        return listOf(RegistrationChainHelper.SUBSCRIPTION_RESOLUTION_CHAIN)
    }

    override fun getTag(): String = TAG

    override fun performDependencyInjection() {
        (application as ActivationComponentProvider)
            .getActivationComponent().inject(this)
    }

    override fun getMessageWhat(): Int {
        return EntitlementStrategyChain.ENTITLEMENT_STRATEGY_MESSAGE_RECEIVED
    }

    override fun fillHandlerMessage(message: Message) {
        message.arg1 = 1
        val  bundle = message.data
        bundle.putString(EntitlementStrategyChain.CODE, event.data[EntitlementStrategyChain.CODE].toString())
        bundle.putString(EntitlementStrategyChain.MESSAGE, event.data[EntitlementStrategyChain.MESSAGE].toString())
    }

}
