/*
 * Reports a successful auth strategy lookup to the auth strategy chain as a handler message. Its
 * what matches AUTH_STRATEGY_MESSAGE_RECEIVED, so AuthStrategyChain.handleReceivedMessage accepts
 * it. arg1 0 sends it down the success branch, which stores the aai_params string in the shared
 * chain output.
 */
package com.android.mcafee.activation.registration.authstrategy

import android.app.Application
import android.os.Message
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.registration.RegistrationChainHelper
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event

/**
 * This action sends the retrieved auth strategy result to the chain
 */
class ActionAuthStrategySuccess(app: Application, event: Event) :
        ActionBaseChainResponse(app, event) {
    private val tagName: String = "ActionAuthStrategySuccess"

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
        message.arg1 = 0
        val msgData = message.data
        // Copied as text; AuthStrategyChain stores an empty string in the output if this bundle
        // entry reads back as null.
        msgData.putString("aai_params", event.data["aai_params"].toString())
    }

    override fun performDependencyInjection() {
        (application as ActivationComponentProvider).getActivationComponent()
                .inject(this)
    }
}
