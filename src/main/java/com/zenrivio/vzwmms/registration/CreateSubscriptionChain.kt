/*
 * Creates a subscription as a single chain step that is never retried. executeTask publishes
 * VZWCreateSubscriptionEvent and returns null. The result comes back as a
 * CREATE_SUBSCRIPTION_MESSAGE_RECEIVED message, which is parsed into an optional ChainError, saved
 * as a failure flag under NAME and passed to notifyChainCompleted.
 */
package com.zenrivio.vzwmms.registration

import android.os.Message
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.eventsbus.Command
import com.zenrivio.vzwmms.event.VZWCreateSubscriptionEvent

/**
 * <code>CreateSubscriptionChain</code> performs create subscription.
 *
 */
class CreateSubscriptionChain: BaseChain() {
    companion object {
        const val NAME = "CreateSubscriptionChain"
        const val CREATE_SUBSCRIPTION_MESSAGE_RECEIVED = 1011
        val CODE = "code"
        val MESSAGE = "message"
    }

    override fun getName(): String {
        return NAME
    }

    override fun getTotalRetry(): Int {
        return 0
    }

    override fun executeTask(retryCount: Int): ChainError? {
        // Request subscription creation; the result arrives via handleReceivedMessage.
        Command.publish(VZWCreateSubscriptionEvent())
        return null
    }

    override fun getLogTag(): String {
        return NAME
    }

    override fun handleReceivedMessage(aMessage: Message) {
        if(CREATE_SUBSCRIPTION_MESSAGE_RECEIVED == aMessage.what) {
            handleSubscriptionResult(aMessage)
        }
    }

    private fun handleSubscriptionResult(message: Message) {
        var chainError: ChainError? = null
        // Any arg1 besides 1 or 0 is ignored, and the step waits for a later message.
        when (message.arg1) {
            1 -> { // Success: no error.
            }
            0 -> { // Failure: obj carries "code:message".
                val dataStr: String? = message.obj as? String
                var code = ""
                var desc = ""
                if (dataStr != null) {
                    // Example: "401:Unauthorized" gives code "401" and desc "Unauthorized"; with
                    // no colon the whole string becomes the code.
                    val data = dataStr.split(":")
                    if (data.isNotEmpty()) {
                        code = data[0]
                        if (data.size > 1) {
                            desc = data[1]
                        }
                    }
                }
                chainError = ChainError(code, desc)
            }
            else -> return
        }

        (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)[NAME] = chainError != null

        // Completion with a null error marks success; a non-null one reports the parsed failure.
        notifyChainCompleted(chainError)
    }
}
