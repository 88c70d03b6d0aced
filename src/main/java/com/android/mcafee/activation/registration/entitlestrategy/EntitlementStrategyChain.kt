/*
 * Runs a chain step that publishes a request for the entitlement strategy, given a type and an
 * optional activation code, and then waits on its looper for an
 * ENTITLEMENT_STRATEGY_MESSAGE_RECEIVED reply. EntitlementStrategySuccess and
 * EntitlementStrategyFailure build that reply with arg1 set to 0 or 1. processResult then either
 * copies the strategy, activation code, provision id and id token into the shared output map or
 * builds a ChainError, and it completes the step in both cases. getTotalRetry reports 3.
 */
package com.android.mcafee.activation.registration.entitlestrategy

import android.os.Bundle
import android.os.Message

import com.android.mcafee.activation.auth0subscription.event.FetchEntitlementStrategyEvent
import com.android.mcafee.activation.registration.faketoreal.FakeToRealChain
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainableTaskWithLooper
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog

class EntitlementStrategyChain(private val type: String, private val actCode: String?): ChainableTaskWithLooper(){
    companion object {
        const val NAME = "EntitlementStrategyChain"
        const val ENTITLEMENT_STRATEGY_MESSAGE_RECEIVED = 1010
        /**
         * These private keys have public getters, and the response classes write their bundles
         * under the same names.
         */
        private val verifyActCodeKey = "verifyActCode"
        val VERIFY_ACT_CODE get() = verifyActCodeKey
        private val strategyKey = "strategy"
        val STRATEGY get() = strategyKey
        private val codeKey = "code"
        val CODE get() = codeKey
        private val messageKey = "message"
        val MESSAGE get() = messageKey
    }

    /**
     * Both fields are set from the constructor values in executeTask and overwritten by the reply
     * values on success.
     */
    private var strategy: String? = null
    private var activationCode: String? = null

    fun getNAME(): String = NAME

    override fun getName() = NAME

    private fun processResult(message: Message) {
        var chainError: ChainError? = null
        // arg1 is 0 on success and 1 on failure
        when(message.arg1) {
            // Each value goes in with putIfAbsent, so an entry already in the output map is kept
            // and the reply value is dropped. Null values become empty text.
            0 -> {
                strategy = message.data.getString(strategyKey)
                activationCode = message.data.getString(verifyActCodeKey)
                (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).putIfAbsent(strategyKey, strategy?:"")
                (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).putIfAbsent(verifyActCodeKey, activationCode?:"")
                val provisionId = message.data.getString(FakeToRealChain.PROVISION_ID)
                val idToken = message.data.getString(FakeToRealChain.ID_TOKEN)
                // Only whether an id token is present is logged, never its value.
                McLog.d(NAME, "provisionId = $provisionId idToken present = ${idToken != null}")
                (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).putIfAbsent(FakeToRealChain.PROVISION_ID, provisionId?:"")
                (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).putIfAbsent(FakeToRealChain.ID_TOKEN, idToken?:"")
            }
            // Code and message are read with empty-text defaults, so a missing entry gives an
            // empty string rather than null.
            1 -> {
                val msg: Bundle? = message.data as? Bundle?
                val code = msg?.getString(CODE, "")?:""
                val message = msg?.getString(MESSAGE, "")?:""
                chainError = ChainError(code, message)
            }
            else -> return
        }
        (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)[NAME] = chainError != null
        notifyChainCompleted(chainError)
    }

    override fun getTotalRetry(): Int = 3

    override fun executeTask(retryCount: Int): ChainError? {
        strategy = type
        activationCode = actCode
        McLog.d(NAME, "type = $type activationCode = $activationCode")
        Command.publish(FetchEntitlementStrategyEvent(strategy, activationCode))
        // No error is returned straight away, and completion happens only once a reply with the
        // expected what arrives.
        return null
    }

    override fun handleReceivedMessage(aMessage: Message) {
        when(aMessage.what) {
            ENTITLEMENT_STRATEGY_MESSAGE_RECEIVED -> {
                processResult(aMessage)
            }
        }
    }

}
