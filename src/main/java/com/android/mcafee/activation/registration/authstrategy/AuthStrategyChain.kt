/*
 * Chain step that publishes a GetAuthStrategyEvent and then waits for the answer on its looper.
 * executeTask picks the event's parameters from app state and from the previous steps' output,
 * then returns at once. The result comes back later as a message built by
 * ActionAuthStrategySuccess or ActionAuthStrategyFailure. handleAuthStrategyResult then writes
 * aai_params into the shared chain output before completing the step, and both outcomes complete
 * it without an error.
 */
package com.android.mcafee.activation.registration.authstrategy

import android.os.Message
import androidx.annotation.VisibleForTesting
import com.android.mcafee.activation.registration.createsubscription.CreateSubscriptionChain
import com.android.mcafee.chain.ChainContextInternal
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainableTaskWithLooper
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.storage.AppStateManager

/**
 * Chain step that requests the auth strategy type of the user
 */
class AuthStrategyChain (private val type: String ,private val isForceLogout: Boolean, private val appStateManager: AppStateManager) :
        ChainableTaskWithLooper() {

    override fun getName(): String {
        return NAME
    }

    override fun getTotalRetry(): Int {
        return 3
    }

    companion object {
        const val NAME = "AuthStrategyChain"

        // message what for the auth strategy result
        const val AUTH_STRATEGY_MESSAGE_RECEIVED = 2012
    }

    /**
     * decide the flow of auth strategy event based on the chain type
     */
    private fun publishStrategyEvent(chainType: String) {
        // Exact, case-sensitive match: "registration" requests the create-account flow, and any
        // other type publishes the event with its default arguments.
        if ("registration" == chainType) {
            val authStrategyEvent = GetAuthStrategyEvent(
                "authStrategyTypeFlow", "create_account")
            Command.publish(authStrategyEvent)
        } else {
            val authStrategyEvent = GetAuthStrategyEvent()
            Command.publish(authStrategyEvent)
        }
    }

    override
    /**
     * The checks run in order of precedence. A force logout with a non-blank provision id wins,
     * then the data migration flow, then an activation code from the chain output, then the chain
     * type. For example, isForceLogout true with a blank provision id falls through to the later
     * checks.
     */
    fun executeTask(retryCount: Int): ChainError? {
        val code = mChainContext.chainOutput.getString("code")

        if (isForceLogout) {
            val provisionId = appStateManager.provisionIdForForceLogout
            if (!provisionId.isNullOrBlank()) {
                val authStrategyEvent =
                    GetAuthStrategyEvent("authStrategyTypeProvId",
                        appStateManager.provisionIdForForceLogout)
                Command.publish(authStrategyEvent)
                return null
            }
        }

        if (appStateManager.isDataMigrationFlow) {
            val authStrategyEvent =
                GetAuthStrategyEvent("authStrategyTypeProvId",
                    appStateManager.provisionId)
            Command.publish(authStrategyEvent)
        } else if(code != null){
            val authStrategyEvent = GetAuthStrategyEvent(
                "authStrategyTypeActCode", code)
            Command.publish(authStrategyEvent)
        } else {
            publishStrategyEvent(type)
        }
        return null
    }

    /**
     * Filter method to receive the message
     */
    override fun handleReceivedMessage(aMessage: Message) {
        // Messages with any other what are ignored here.
        if (AUTH_STRATEGY_MESSAGE_RECEIVED == aMessage.what) {
            handleAuthStrategyResult(aMessage)
        }
    }

    /**
     * Handle the success/failure message
     * Pls check ActionAuthStrategySuccess & ActionAuthStrategyFailure to know what params are sent
     */
    private fun handleAuthStrategyResult(message: Message) {
        // check for success
        when (message.arg1) {
            // Only arg1 0 (success) and 1 (failure) complete the step; any other value returns
            // without touching the output or completing.
            0 -> {
                // store AAI params if received
                val msgData = message.data
                val aaiParams = msgData.getString("aai_params")
                (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)["aai_params"] = aaiParams ?: ""
            }
            1 -> // failure case
                (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)["aai_params"] = ""
            else -> return
        }

        // mark CreateSubscriptionChain as not failed
        (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)[CreateSubscriptionChain.NAME] = false
        // Completes with no error in both branches, so a failed lookup leaves aai_params empty but
        // does not fail the chain.
        notifyChainCompleted(null)
    }

    @VisibleForTesting
    fun setChainContextForTesting(chainContext: ChainContextInternal) {
        mChainContext = chainContext
    }

}
