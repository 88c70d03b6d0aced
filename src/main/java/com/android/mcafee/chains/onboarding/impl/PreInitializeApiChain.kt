/*
 * Starts the pre-initialize step by publishing a PreInitializeEvent and completes it only when a
 * message with what equal to PRE_INITIALIZE_MESSAGE_RECEIVED arrives. executeTask returns null at
 * once. handlePreInitializeResponse then reads arg1 as the status, records a flag under NAME in
 * the shared chain output map and passes the outcome to notifyChainCompleted.
 */
package com.android.mcafee.chains.onboarding.impl

import android.os.Message
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.ui.framework.PreInitializeEvent
import com.zenrivio.android.debug.McLog

class PreInitializeApiChain : BaseChain() {
    companion object {
        /* unique name of chain */
        const val NAME = "OnBoarding.PreInitialize"

        /* message id */
        const val PRE_INITIALIZE_MESSAGE_RECEIVED = 101
    }

    /**
     * @inheritDoc
     */
    override fun getName(): String = NAME

    override fun getLogTag(): String = "PreInitApi"

    /**
     * @inheritDoc
     */
    override fun executeTask(retryCount: Int): ChainError? {

        McLog.d(getTag(), "executeTask retryCount:$retryCount")
        Command.publish(PreInitializeEvent())

        // Null here only means the request was sent; the outcome comes later through
        // handleReceivedMessage.
        return null
    }

    override fun handleReceivedMessage(aMessage: Message) {
        McLog.d(getTag(), "handleReceivedMessage:$aMessage")
        when (aMessage.what) {
            PRE_INITIALIZE_MESSAGE_RECEIVED -> {
                handlePreInitializeResponse(aMessage)
            }
        }
    }

    private fun handlePreInitializeResponse(message: Message) {
        McLog.d(getTag(), "onPreInitializeResponseReceived status:${message.arg1}, Message:${message}")
        var chainError: ChainError?

        when (message.arg1) {
            0 -> {
                val obj = message.obj as? String
                var message = ""
                var code = ""
                obj?.let {
                    // Splits on every ';' but uses only the first two fields, so "E7;timeout;x"
                    // gives code E7 and message timeout; a null or non-String obj leaves both
                    // empty.
                    val error = it.split(';')
                    if (error.size > 1) {
                        message = error[1]
                    }
                    code = error[0]
                }
                chainError = ChainError(message, code)
            }

            1 -> {
                chainError = null
            }

            else -> {
                // Status values other than 0 and 1 return without completing, so the chain keeps
                // waiting.
                return
            }
        }

        McLog.d(getTag(), "onPreInitializeResponseReceived chainError:${chainError}")
        (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).put(NAME, chainError != null)
        notifyChainCompleted(chainError)
    }

}
