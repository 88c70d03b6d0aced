/*
 * Initializes the CSP SDK: executeTask publishes a CSPInitializeEvent and returns null. The chain
 * finishes when a SETUP_CSP_SDK_RECEIVED message reaches handleCspSetupResponse. That handler
 * treats arg1 == 1 as success and otherwise builds a ChainError from a ':'-separated obj string
 * before calling notifyChainCompleted. It writes nothing to the shared chain output map.
 */
package com.android.mcafee.chains.onboarding.impl

import android.os.Message
import com.android.mcafee.activation.onboarding.CSPInitializeEvent
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog

class SetupCSPSDKChain : BaseChain() {
    companion object {
        /* unique name of chain */
        const val NAME = "SetupSDK.CSP"

        /* message id */
        const val SETUP_CSP_SDK_RECEIVED = 301
    }

    /**
     * @inheritDoc
     */
    override fun getName(): String = NAME

    override fun getLogTag(): String = "SetupCSPSdk"

    /**
     * Handle the CSP Setup Response
     * @param message ->message received from Event
     */
    private fun handleCspSetupResponse(message: Message) {
        McLog.d(
            "SetupCSPSdk", "onCSPSDKSetupResponseReceived: status:${message.arg1}, " +
                    "obj:${message.obj}"
        )
        var chainError: ChainError?
        when (1) {
            message.arg1 -> {
                chainError = null
            }
            else -> {

                val obj = message.obj as? String
                var message = ""
                var code = ""
                obj?.let {
                    // "12:init failed" gives code 12 and message "init failed"; a null or
                    // non-String obj gives an error with an empty code and message.
                    val error = it.split(":")

                    code = error[0]

                    if (error.size > 1) {
                        message = error[1]
                    }
                }
                chainError = ChainError(code, message)

            }
        }
        McLog.d(
            "SetupCSPSdk", "onCSPSDKSetupResponseReceived: notifyChainCompleted:" +
                    "$chainError"
        )
        notifyChainCompleted(chainError)
    }

    /**
     * @inheritDoc
     */
    override fun executeTask(retryCount: Int): ChainError? {
        McLog.d(getTag(), "executeTask retryCount:$retryCount")

        initializeCsp()

        return null
    }

    override fun handleReceivedMessage(aMessage: Message) {
        McLog.d(getTag(), "handleReceivedMessage what:${aMessage.what}, msg:${aMessage}")
        when (aMessage.what) {
            SETUP_CSP_SDK_RECEIVED -> {
                handleCspSetupResponse(aMessage)
            }
        }
    }

    private fun initializeCsp() {
        Command.publish(CSPInitializeEvent())
    }
}
