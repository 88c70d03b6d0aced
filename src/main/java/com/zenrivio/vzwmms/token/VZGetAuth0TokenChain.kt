/*
 * Chain step that requests an auth token by publishing VZGetAuth0TokenEvent, then finishes later
 * when a reply message arrives, with no retries. Only messages whose what equals
 * AUTH_TOEKN_MESSAGE_RECEIVED are handled: arg1 0 means failure, 1 means success, and any other
 * value is ignored without completing the chain. Both outcomes store a success flag in the chain
 * output under NAME before reporting completion.
 */
package com.zenrivio.vzwmms.token

import android.os.Message
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.eventsbus.Command
import com.zenrivio.vzwmms.event.VZGetAuth0TokenEvent

class VZGetAuth0TokenChain : BaseChain() {
    override fun getTotalRetry(): Int {
        return 0
    }


    override fun executeTask(retryCount: Int): ChainError? {
        Command.publish(VZGetAuth0TokenEvent())
        return null
    }

    override fun handleReceivedMessage(aMessage: Message) {
        if (AUTH_TOEKN_MESSAGE_RECEIVED == aMessage.what) {
            handleAuthResponse(aMessage)
        }
    }

    private fun handleAuthResponse(aMessage: Message) {
        var error: ChainError? = null
        when (aMessage.arg1) {
            0 -> {
                val resultObj: Any? = aMessage.obj
                // The failure obj is split on colons: "E7:timeout" gives code "E7" and message
                // "timeout", "E7" alone gives an empty message, and a non-String obj leaves both
                // empty.
                val parts = (resultObj as? String)?.split(":")
                var code = ""
                var message = ""
                if (parts?.isNotEmpty() == true) {
                    code = parts[0]
                    message = if(parts.size > 1) parts[1]  else ""
                }
                error = ChainError(code, message)
            }
            1 -> {
                // Success scenario
                error = null
            }
            else -> return
        }
        (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)[NAME] = error == null
        notifyChainCompleted(error)
    }

    override fun getLogTag(): String {
        return NAME
    }


    override fun getName(): String {
        return NAME
    }

    companion object {
        val MESSAGE = "message"
        val CODE = "code"
        const val NAME: String = "GetAuthTokenChain"
        const val AUTH_TOEKN_MESSAGE_RECEIVED: Int = 1012
    }
}
