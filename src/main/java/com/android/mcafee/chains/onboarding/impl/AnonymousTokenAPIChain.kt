/*
 * Runs the anonymous-token step of an onboarding chain. executeTask publishes a fetch event on the
 * command bus and returns at once, and the step finishes only when a message with what 405 reaches
 * handleReceivedMessage. The response handler turns any status other than 1 into a ChainError
 * parsed from "error:message" text, stores success under NAME in the shared chain output map, then
 * notifies completion.
 */
package com.android.mcafee.chains.onboarding.impl

import android.os.Message
import com.android.mcafee.activation.onboarding.FetchAnonymousTokenEvent
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog

class AnonymousTokenAPIChain : BaseChain() {
    companion object{
        const val NAME = "API.AnonymousToken"
        /**
         * The Message.what code that handleReceivedMessage routes to the response handler; other
         * codes are only logged.
         */
        const val ANONYMOUS_API_RESPONSE_RECEIVED = 405
    }

    override fun handleReceivedMessage(aMessage: Message) {
        McLog.d(getTag(), "handleReceivedMessage what:${aMessage.what}, msg:$aMessage")
        when (aMessage.what){
            ANONYMOUS_API_RESPONSE_RECEIVED -> onAnonymousTokenAPIResponseReceived(aMessage)
        }
    }

    override fun executeTask(retryCount: Int): ChainError? {
        McLog.d(getTag(), "executeTask retryCount:${retryCount}")
        fetchAnonymousToken()
        // Null means no immediate error; completion is reported later from the response handler.
        return null
    }

    private fun fetchAnonymousToken(){
        Command.publish(FetchAnonymousTokenEvent())
    }

    private fun onAnonymousTokenAPIResponseReceived(message: Message){
        McLog.d("API.Anonymous","onAnonymousTokenAPIResponseReceived: status:${message.arg1}, obj:${message.obj}")
        var chainError: ChainError?= null
        // Only arg1 equal to 1 counts as success; if obj is not a String, the ChainError still
        // gets built, with both fields empty.
        if (1 != message.arg1) {
            val output = message.obj
            var strError = ""
            var strMessage = ""
            if (output is String) {
                // Only the first two colon-separated parts are used: "E12:timeout:retry" gives
                // error "E12" and message "timeout", and "retry" is dropped.
                val outputSplit = output.split(":")
                if (outputSplit.isNotEmpty()) {
                    strError = outputSplit[0]
                    if (outputSplit.size > 1) {
                        strMessage = outputSplit[1]
                    }
                }
            }
            chainError = ChainError(strError, strMessage)
        }

        (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)[NAME] = chainError == null

        // The map entry written just above holds true only when no error was built, so later steps
        // can read this step's result by NAME.
        McLog.d("API.Anonymous","onAnonymousTokenAPIResponseReceived: notifyChainCompleted:${chainError}")
        notifyChainCompleted(chainError)
    }

    override fun getLogTag(): String {
        return "API.Anonymous"
    }

    override fun getName(): String {
        return NAME
    }
}
