/*
 * Publishes an initialize event when the chain runs, then finishes only when a reply message with
 * what 401 arrives. The handler turns that reply's arg1 status into success or a ChainError. It
 * stores the outcome as a Boolean under NAME in the chain output map before calling
 * notifyChainCompleted.
 */
package com.android.mcafee.chains.onboarding.impl

import android.os.Message
import com.android.mcafee.activation.onboarding.EventInitialize
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.zenrivio.android.debug.McLog

class InitializeAPIChain : BaseChain() {

    override fun getLogTag(): String {
        return NAME
    }

    override fun getName(): String {
        return NAME
    }

    companion object {
        const val NAME:String = "API.Initialize"
        const val INITIALIZE_API_RESPONSE_RECEIVED = 401
    }

    private fun publishInitializeEvent() {
        EventInitialize().publish()
    }

    private fun onInitializeAPIResponseReceived(message: Message) {
        McLog.d(NAME, "onInitializeAPIResponseReceived: status:${message.arg1}, obj:${message.obj}")
        var error: ChainError? = null
        // Only arg1 equal to 1 counts as success. Any other value builds an error from obj, read
        // as text of the form code:message. For example, "E12:timeout" gives ChainError("E12",
        // "timeout"), and anything after a second colon is dropped.
        if (1 != message.arg1) {
            val errorMessage = message.obj as? String
            val strings = errorMessage?.split(":")
            // split never returns an empty list, so this branch is taken only when obj is null or
            // not a String.
            if (strings.isNullOrEmpty()) {
                error = ChainError("", "")
            } else {
                error = ChainError(strings[0], if (strings.size > 1) strings[1] else "")
            }
        }

        (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)[NAME] = (error == null)
        McLog.d(NAME, "onInitializeAPIResponseReceived: notifyChainCompleted:$error")
        notifyChainCompleted(error)
    }

    /**
     * Returns null right after publishing, so completion is left to the 401 message routed through
     * handleReceivedMessage.
     */
    override fun executeTask(retryCount: Int): ChainError? {
        McLog.d(getTag(), "executeTask retryCount:$retryCount")
        publishInitializeEvent()
        return null
    }

    override fun handleReceivedMessage(aMessage: Message) {
        McLog.d(getTag(), "handleReceivedMessage what:${aMessage.what}, msg:$aMessage")
        if (INITIALIZE_API_RESPONSE_RECEIVED == aMessage.what) {
            onInitializeAPIResponseReceived(aMessage)
        }
    }
}
