/*
 * Runs the fake-to-real step of a registration chain. When the chain output's strategy asks for
 * it, the step publishes a MoveFakeToRealEvent with the provision id and id token, then waits for
 * a reply message. FakeToRealStrategySuccess and FakeToRealStrategyFailure build those replies,
 * with what set to FAKE_TO_REAL_MESSAGE_RECEIVED and arg1 set to 0 or 1. handleFakeToRealMessage
 * turns each reply into chain output and a completion. Any other strategy completes the step at
 * once, with no error.
 */
package com.android.mcafee.activation.registration.faketoreal

import android.os.Message

import com.android.mcafee.activation.auth0subscription.event.MoveFakeToRealEvent
import com.android.mcafee.activation.registration.entitlestrategy.EntitlementStrategyChain
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainableTaskWithLooper
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog

class FakeToRealChain: ChainableTaskWithLooper() {
    override fun getName(): String {
        return NAME
    }

    override fun getTotalRetry(): Int {
        return RETRY_COUNT
    }

    /**
     * Always returns null, so no retry is asked for from here; the outcome is reported only
     * through notifyChainCompleted.
     */
    override fun executeTask(retryCount: Int): ChainError? {
        val strategy =  mChainContext.chainOutput.getString(EntitlementStrategyChain.STRATEGY)

        McLog.d(NAME, "strategy = $strategy")
        // The match ignores case, so "Fake-To-Real" also matches; a null strategy goes to the else
        // branch and completes at once.
        if(strategy.equals("fake-to-real", true)){
            provisionId = mChainContext.chainOutput.getString(PROVISION_ID)
            idToken = mChainContext.chainOutput.getString(ID_TOKEN)

            McLog.d(NAME, "provisionId = $provisionId idToken = $idToken")

            val event = MoveFakeToRealEvent(provisionId, idToken)
            // This branch does not complete the step; the reply message does that later.
            Command.publish(event)
        }else{
            notifyChainCompleted(null)
        }

        return null
    }

    override fun handleReceivedMessage(aMessage: Message) {
        if(FAKE_TO_REAL_MESSAGE_RECEIVED == aMessage.what){
            handleFakeToRealMessage(aMessage)
        }
    }

    private fun handleFakeToRealMessage(aMessage: Message){
        val status = aMessage.arg1
        // Stays null on success, so notifyChainCompleted reports no error.
        var chainError: ChainError? = null
        when(status){
            (0) -> {
                val data = aMessage.data
                provisionId = data.getString(PROVISION_ID)
                idToken = data.getString(ID_TOKEN)
                McLog.d(NAME, "onFakeToRealMessageReceived success")
                // putIfAbsent keeps any id already in the output, and a null value is stored as an
                // empty string.
                McLog.d(NAME, "provisionId = $provisionId idToken = $idToken")

                (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).putIfAbsent(PROVISION_ID, provisionId ?: "")
                (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).putIfAbsent(ID_TOKEN, idToken ?: "")
            }
            (1) -> {
                var code = ""
                var message = ""

                aMessage.data?.let {
                    code = it.getString(CODE, "")
                    message = it.getString(MESSAGE, "")
                }
                chainError = ChainError(code = code, message = message)
            }

            else -> {
                // Any other status, for example arg1 2, leaves the step uncompleted.
                return
            }
        }

        (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).put(NAME, chainError != null)
        // The NAME entry written just above holds true only when a ChainError was built.
        notifyChainCompleted(chainError)
    }

    companion object{
        private const val PROVISION_ID_KEY = "provision_id"
        private const val ID_TOKEN_KEY = "id_token"
        private const val CODE_KEY = "code"
        private const val MESSAGE_KEY = "message"

        const val FAKE_TO_REAL_MESSAGE_RECEIVED = 1013

        const val NAME = "FakeToRealChain"
        private const val RETRY_COUNT = 3

        val PROVISION_ID
            get() = PROVISION_ID_KEY

        val ID_TOKEN
            get() = ID_TOKEN_KEY

        val CODE
            get() = CODE_KEY

        val MESSAGE
            get() = MESSAGE_KEY
    }

    /**
     * These hold the latest values read in executeTask or from a reply message.
     */
    private var provisionId: String? = null
    private var idToken: String? = null

}
