package com.android.mcafee.chains.onboarding.impl

import android.os.Message
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.zenrivio.android.debug.McLog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * PhoneNumberVerification completes the phone number verification step; it fails when the
 * phone number verification flow is active but no activation code is available.
 *
 * <p><b>NAME:</b>VerifyPhone.PhoneNumberVerification</p>
 */
internal class PhoneNumberVerificationChain : BaseChain() {
    companion object {
        /* unique name of chain */
        const val NAME = "VerifyPhone.PhoneNumberVerification"
    }

    /**
     * @inheritDoc
     */
    override fun getName(): String = NAME

    /**
     * @inheritDoc
     */
    override fun getLogTag(): String = "PhoneNumberVerification"


    /**
     * @inheritDoc
     */
    override fun executeTask(retryCount: Int): ChainError? {
        // The check runs in a coroutine, so the method returns null at once and completion is
        // reported later through notifyChainCompleted.
        GlobalScope.async {
            McLog.d(getTag(), "executeTask: Notifying completed as already completed")
            // When customContext or its appStateManager is null nothing is notified, so the chain
            // never completes from this path.
            getCustomContext()?.appStateManager?.let { appStateMgr ->
                if (appStateMgr.isPhoneNumberVerificationFlow && appStateMgr.activationCode.isEmpty()) {
                    // failure code
                    notifyChainCompleted(ChainError("4", "4"))
                } else {
                    // success as nothing is left to verify
                    notifyChainCompleted(null)
                }
            }
        }

        // Returning null means the task started without error; the outcome arrives asynchronously.
        return null
    }

    /**
     * @inheritDoc
     */
    override fun handleReceivedMessage(aMessage: Message) {
        // Messages are only logged; completion never depends on a received message.
        McLog.d(getTag(), "handleReceivedMessage what:${aMessage.what}, msg:${aMessage}")

    }

}
