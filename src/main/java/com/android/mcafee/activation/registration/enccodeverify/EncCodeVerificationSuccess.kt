/*
 * Turns a success event into the VERIFY_ENC_CODE_MESSAGE_RECEIVED reply for the chain named
 * AUTH_STRATEGY_CHAIN, with arg1 set to 0 so EncCodeVerificationChain.processResult takes its
 * success branch.
 */
package com.android.mcafee.activation.registration.enccodeverify

import android.app.Application
import android.os.Message

import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.registration.RegistrationChainHelper
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog

class EncCodeVerificationSuccess (application: Application, event: Event): ActionBaseChainResponse(application, event){
    val TAG = "EncCodeVerificationSuccess"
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

    override fun fillHandlerMessage(message: Message) {
        message.arg1 = 0
        McLog.d(TAG, "code to send out : ${event.data[EncCodeVerificationChain.ACT_CODE_REF_ID]}")
        // The reference id is copied as text under ACT_CODE_REF_ID, the same key processResult
        // reads and then stores in the chain output map.
        message.data.putString(EncCodeVerificationChain.ACT_CODE_REF_ID, event.data[EncCodeVerificationChain.ACT_CODE_REF_ID].toString())
    }
}
