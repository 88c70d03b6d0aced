/*
 * Chain step that creates a subscription only when the previous entitlement step chose the
 * register-trial strategy. executeTask publishes CreateSubscriptionEvent and waits. The answer
 * returns as a message from CreateSubscriptionSuccess or CreateSubscriptionFailure, and
 * handleSubscriptionResult either stores the provision id and id token or builds a ChainError. The
 * step records its own failure flag under NAME in the shared chain output.
 */
package com.android.mcafee.activation.registration.createsubscription

import android.os.Message
import com.android.mcafee.activation.auth0subscription.event.CreateSubscriptionEvent
import com.android.mcafee.activation.registration.entitlestrategy.EntitlementStrategyChain
import com.android.mcafee.activation.registration.faketoreal.FakeToRealChain
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainableTaskWithLooper
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog

/**
 * Chain step that publishes CreateSubscriptionEvent for the register-trial strategy
 */
class CreateSubscriptionChain : ChainableTaskWithLooper() {

    companion object {
        const val NAME = "CreateSubscriptionChain"

        // message what for the create subscription result
        const val CREATE_SUBSCRIPTION_MESSAGE_RECEIVED = 1011
        // keys for the error data in the message bundle
        val CODE = "code"
        val MESSAGE = "message"
    }

    override fun getName(): String {
        return NAME
    }

    override fun getTotalRetry(): Int {
        return 3
    }

    override fun executeTask(retryCount: Int): ChainError? {
        val strategyType = mChainContext.chainOutput.getString(EntitlementStrategyChain.STRATEGY)
        McLog.d(NAME,"strategy = "+strategyType)
        // Case-insensitive, so "Register-Trial" also publishes. Any other strategy, including a
        // missing one, completes at once without error and without writing NAME.
        if ("register-trial".equals(strategyType, true)) {
            Command.publish(CreateSubscriptionEvent())
        } else {
            notifyChainCompleted(null)
        }
        return null
    }

    /**
     * Filter method to receive the message
     */
    override fun handleReceivedMessage(aMessage: Message) {
        if (CREATE_SUBSCRIPTION_MESSAGE_RECEIVED == aMessage.what) {
            handleSubscriptionResult(aMessage)
        }
    }

    /**
     * Handle the success/failure message
     */
    private fun handleSubscriptionResult(message: Message) {

        var chainError: ChainError? = null
        when (message.arg1) {
            0 -> {
                val msgData = message.data
                // Bundle.getString gives null for absent keys, and null is stored as an empty
                // string; putIfAbsent keeps any provision id or id token that an earlier step
                // already stored.
                val provisionId = msgData.getString(FakeToRealChain.PROVISION_ID)
                val idToken = message.data.getString(FakeToRealChain.ID_TOKEN)
                McLog.d(NAME,"provisionId = $provisionId idToken = $idToken")
                (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).putIfAbsent(FakeToRealChain.PROVISION_ID, provisionId ?: "")
                (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).putIfAbsent(FakeToRealChain.ID_TOKEN, idToken ?: "")
            }

            1 -> {
                val msgData = message.data
                var errorCode = ""
                var errorMessage = ""
                msgData?.let {
                    errorCode = msgData.getString(CODE, "")
                    errorMessage = msgData.getString(MESSAGE, "")
                }
                // pass error msg here
                chainError = ChainError(errorCode, errorMessage)
            }

            else -> return
        }

        // save the result in outputMap
        (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)[NAME] = (chainError != null)
        // NAME is true only when a ChainError was built, and that error, if any, is handed to
        // notifyChainCompleted.
        notifyChainCompleted(chainError)
    }
}
