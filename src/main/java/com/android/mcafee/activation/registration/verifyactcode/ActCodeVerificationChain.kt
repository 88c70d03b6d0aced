/*
 * Runs activation-code verification as one looper-driven chain step. executeTask publishes a
 * VerifyActivationCodeEvent and returns at once. The result arrives later as a handler message
 * with what 2011, and handleResultMessage reads it by arg1. Both branches write a
 * CreateSubscriptionChain flag to the chain output before completing.
 */
package com.android.mcafee.activation.registration.verifyactcode

import android.os.Bundle
import android.os.Message

import com.android.mcafee.activation.auth0subscription.event.VerifyActivationCodeEvent
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainableTaskWithLooper
import com.zenrivio.android.debug.McLog

class ActCodeVerificationChain(val actCode: String?): ChainableTaskWithLooper() {

    companion object {
        /** Chain tag Name  */
        const val NAME = "ActCodeVerificationChain"
        /**
         * The success and failure response actions both set this what value, so only their replies
         * reach handleResultMessage.
         */
        const val VERIFY_ACT_CODE_MESSAGE_RECEIVED = 2011
        val CODE: String = "code"
        val MESSAGE: String = "message"
    }

    override fun handleReceivedMessage(aMessage: Message) {

        if (VERIFY_ACT_CODE_MESSAGE_RECEIVED == aMessage.what) {
            handleResultMessage(aMessage)
        }
    }

    private fun handleResultMessage(aMessage: Message) {
        when (aMessage.arg1) {
            // arg1 0 comes from the success action. The !! means actCode must be non-null here,
            // even when verification used act_code_ref_id.
            0 -> {
                // success
                (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).put("code", actCode!!)
                (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).put("CreateSubscriptionChain", false)
                notifyChainCompleted(null)
            }
            // arg1 1 comes from the failure action. Any other arg1 is ignored, and the chain is
            // left uncompleted.
            1 -> {
                // failure
                val data = aMessage.data
                // A missing bundle or missing keys give the ChainError empty code and message
                // strings.
                val errorBundle: Bundle? = if (data is Bundle) data else null
                var errorCode = ""
                var errorMessage = ""
                if (errorBundle != null) {
                    errorCode = errorBundle.getString(CODE, "")
                    errorMessage = errorBundle.getString(MESSAGE, "")
                }
                val error = ChainError(errorCode, errorMessage)
                (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).put("CreateSubscriptionChain", true)
                notifyChainCompleted(error)
            }
        }
    }

    override fun getName(): String {
        return NAME
    }

    override fun getTotalRetry(): Int {
        return 0
    }

    override fun executeTask(retryCount: Int): ChainError? {
        // A reference id already in the chain output takes priority over the constructor's
        // actCode.
        val actCodRefId = mChainContext.chainOutput.getString("act_code_ref_id")
        McLog.d(NAME, "actCodRefId received: $actCodRefId")
        if (actCodRefId != null) {
            McLog.d(NAME, "executing actCodRefId flow")
            // Dispatch event to verify the activation code
            var evt = VerifyActivationCodeEvent(actCodRefId)
            evt.publish()
        } else if (actCode != null) {
            McLog.d(NAME, "executing code flow")
            // Dispatch event to verify the activation code
            var evt = VerifyActivationCodeEvent(actCode)
            evt.publish()
        } else {

            McLog.d(NAME, "not extecuted actCodRefId/code flow")
            // With neither value present, the step completes at once with no error and nothing is
            // verified.
            notifyChainCompleted(null)
        }
        return null
    }
}
