/*
 * Builds the success reply for EntitlementStrategyChain in the chain named
 * SUBSCRIPTION_RESOLUTION_CHAIN, with arg1 set to 0 so processResult stores the values in the
 * output map.
 */
package com.android.mcafee.activation.registration.entitlestrategy

import android.app.Application
import android.os.Message

import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.registration.RegistrationChainHelper
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog

class EntitlementStrategySuccess (application: Application, event: Event): ActionBaseChainResponse(application, event){
    val TAG = "EntitlementStrategySuccess"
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
        message.arg1 = 0
        val  bundle = message.data
        // Event keys differ from bundle keys: the event's verifyActivationCode entry lands under
        // VERIFY_ACT_CODE, which the chain reads back.
        bundle.putString(EntitlementStrategyChain.STRATEGY, event.data["strategy"].toString())
        bundle.putString(EntitlementStrategyChain.VERIFY_ACT_CODE, event.data["verifyActivationCode"].toString())
        // provision_id and id_token are written as literal keys, but processResult reads them
        // through FakeToRealChain.PROVISION_ID and ID_TOKEN, so those constants must hold the same
        // text.
        bundle.putString("provision_id", event.data["provision_id"].toString())
        bundle.putString("id_token", event.data["id_token"].toString())
        McLog.d(TAG, bundle.getString("provision_id"))
        McLog.d(TAG, "id_token present = ${bundle.getString("id_token") != null}")
    }
}
