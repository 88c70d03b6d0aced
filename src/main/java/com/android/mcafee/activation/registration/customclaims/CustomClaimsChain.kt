/*
 * Runs the custom-claims step of a chain: executeTask publishes a GenerateCustomClaimsEvent, and
 * the outcome arrives later as a looper message that handleReceivedMessage routes by its what and
 * arg1 values. A success message (arg1 0) carries claims that are passed to AuthOManager to renew
 * the auth token. A failure message (arg1 1), or blank claims, ends the step with a ChainError and
 * sets NAME to true in the chain output map. Each path ends through notifyChainCompleted.
 */
package com.android.mcafee.activation.registration.customclaims

import android.os.Message
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainableTaskWithLooper
import com.android.mcafee.eventsbus.Command
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import com.zenrivio.oauth.auth0.AuthOManager
import com.zenrivio.oauth.cloudservice.auth0customclaims.event.GenerateCustomClaimsEvent
import kotlinx.coroutines.runBlocking

class CustomClaimsChain(val authOManager: AuthOManager) : ChainableTaskWithLooper() {

    /**
     * Only publishes the request and returns null; the step's real result comes later through
     * handleReceivedMessage.
     */
    override fun executeTask(retryCount: Int): ChainError? {
        Command.publish(GenerateCustomClaimsEvent())
        return null
    }

    override fun getTotalRetry(): Int {
        return 3
    }

    override fun getName(): String {
        return NAME
    }

    override fun handleReceivedMessage(aMessage: Message) {
        // Messages with any other what value are ignored.
        if (aMessage.what == CUSTOM_CLAIM_MESSAGE_RECEIVED) {
            handleResult(aMessage)
        }
    }

    private fun handleResult(message: Message) {
        // arg1 is set by CustomClaimsSuccess (0) or CustomClaimsFailure (1); any other value is
        // dropped without completing the step.
        when (message.arg1) {
            0 -> {
                val claims = message.data.getString(CLAIMS)
                // runBlocking lets the message handler call the suspend renewToken, blocking the
                // looper thread until renewToken returns.
                runBlocking {
                    renewToken(claims)
                }
            }
            1 -> {
                val bundle = message.data
                // The empty defaults give ChainError non-null fields when the bundle is null.
                var code = ""
                var authMsg = ""
                bundle?.let {
                    code = bundle.getString(CODE, "")
                    authMsg = bundle.getString(MESSAGE, "")
                }
                val chainError = ChainError(code, authMsg)
                (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)[NAME] = true
                notifyChainCompleted(chainError)
            }
        }

    }

    private suspend fun renewToken(claims: String?) {
        // Null, empty or whitespace-only claims fail the step without requesting a token.
        if (claims.isNullOrBlank()) {
            val chainError = ChainError("No Claims", "No Claims")
            (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)[NAME] = true
            notifyChainCompleted(chainError)
        } else {
            authOManager.renewAuthToken(claims,
                callback = object : Callback<Credentials, AuthenticationException> {
                    override fun onFailure(error: AuthenticationException) {
                        val chainError = ChainError(error.getCode(), error.localizedMessage ?: "")
                        (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)[NAME] = true
                        notifyChainCompleted(chainError)
                    }

                    override fun onSuccess(result: Credentials) {
                        // Unlike both failure paths, success writes nothing under NAME in the
                        // output map.
                        notifyChainCompleted(null)
                    }
                })
        }
    }

    companion object {
        /**
         * The shared what value that CustomClaimsSuccess and CustomClaimsFailure put on their
         * messages, so handleReceivedMessage accepts them.
         */
        const val CUSTOM_CLAIM_MESSAGE_RECEIVED = 1012
        const val NAME = "CustomClaimsChain"
        /**
         * Key for the failure code in both the event data and the message bundle.
         */
        val CODE = "code"
        val MESSAGE = "message"
        const val CLAIMS = "Claims"
    }


}
