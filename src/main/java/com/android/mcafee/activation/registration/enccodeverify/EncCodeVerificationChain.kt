/*
 * Runs one chain step that publishes a request to decode an encoded activation code and then waits
 * on its looper for a reply whose what is VERIFY_ENC_CODE_MESSAGE_RECEIVED. The success and
 * failure response classes build that reply with arg1 set to 0 or 1. handleReceivedMessage passes
 * it to processResult, which writes into the shared chain output map and ends the step. With no
 * encoded code, the step completes at once without publishing.
 */
package com.android.mcafee.activation.registration.enccodeverify

import android.os.Bundle
import android.os.Message

import com.android.mcafee.activation.auth0subscription.event.EventEncodedActCodeDecode
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainableTaskWithLooper
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog

class EncCodeVerificationChain(val enccode: String?): ChainableTaskWithLooper(){
    companion object {
        const val NAME = "EncCodeVerificationChain"
        const val VERIFY_ENC_CODE_MESSAGE_RECEIVED = 7011
        const val ACT_CODE_REF_ID = "act_code_ref_id"
        val CODE = "code"
        val MESSAGE = "message"
    }
    /**
     * On success, processResult stores the code and the reference id, using empty text if the id
     * is absent. On failure, it builds a ChainError from the bundle's code and message. Any other
     * arg1 returns without completing, so the step keeps waiting.
     */
    private fun processResult(message: Message) {
        var chainError: ChainError? = null
        // arg1 is 0 on success and 1 on failure
        when(message.arg1) {
            0 -> {
                (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)["enccode"] = enccode!!
                val actCodeRefId = message.data.getString(ACT_CODE_REF_ID)
                McLog.d(NAME, "act code ref id = $actCodeRefId")
                (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).put(ACT_CODE_REF_ID, actCodeRefId?:"")
            }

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

    override fun executeTask(retryCount: Int): ChainError? {
        if (enccode != null) {
            Command.publish(EventEncodedActCodeDecode(enccode))
        } else {
            notifyChainCompleted(null)
        }
        // Null means no immediate error, since the real outcome arrives later through
        // handleReceivedMessage.
        return null
    }

    override fun handleReceivedMessage(aMessage: Message) {
        when(aMessage.what) {
            VERIFY_ENC_CODE_MESSAGE_RECEIVED -> {
                processResult(aMessage)
            }
        }
    }

    override fun getName(): String = NAME
    override fun getTotalRetry(): Int = 0
}
