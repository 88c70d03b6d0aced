/*
 * Runs a chain step that creates a subscription once the ledger holds the "registration_succeeded"
 * state, and otherwise finishes without starting anything. Completion is reported in two ways: the
 * subscription listener reports it directly on failure or on an unchanged provision id, and a
 * message whose what is SYNC_SUBSCRIPTION_COMPLETED reports it with an arg1 outcome. On success
 * with a new provision id, the listener publishes an analytics event and a settings reset event
 * instead.
 */
package com.zenrivio.vzwmms.registration

import android.os.Message
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.event.ResetSettingsEvent
import com.zenrivio.vzwmms.utils.AnalyticsUtil
import javax.inject.Inject

class SyncSubscriptionChain : BaseChain() {

    companion object {
        const val NAME = "SyncSubscriptionChain"
        /**
         * Message what value that handleReceivedMessage routes to handleSubscriptionResult; other
         * what values are ignored.
         */
        const val SYNC_SUBSCRIPTION_COMPLETED = 1016
        const val RESET_FLOW = "reset_flow"
        private const val CODE_KEY = "code"
        private const val MESSAGE_KEY = "message"

        /**
         * Accessors that expose the private bundle key names to callers outside the class.
         */
        fun getCODE(): String = CODE_KEY
        fun getMESSAGE(): String = MESSAGE_KEY
    }

    @Inject
    lateinit var mSubscriptionManager: IspcapiManager

    @Inject
    lateinit var mPartnerAppStateManager: PartnerAppStateManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    override fun getName(): String = NAME

    override fun getLogTag(): String = NAME

    override fun getTotalRetry(): Int = 0

    /**
     * Injection must run before any of the lateinit managers is read, or Kotlin throws
     * UninitializedPropertyAccessException; the return value is null whether or not a subscription
     * was started.
     */
    override fun executeTask(retryCount: Int): ChainError? {
        (mChainContext.context.getApplicationContext() as VZWMMSApplication).getVerizonAppComponents()
            .inject(this)

        if (mLedgerManager.isStatePresent("registration_succeeded")) {
            startSubscription()
        }
        return null
    }

    override fun handleReceivedMessage(aMessage: Message) {
        when (aMessage.what) {
            SYNC_SUBSCRIPTION_COMPLETED -> handleSubscriptionResult(aMessage)
        }
    }

    private fun handleSubscriptionResult(message: Message) {
        var error: ChainError? = null
        // arg1: 0 = failure with "code:message" in obj, 1 = success
        when (message.arg1) {
            0 -> {
                // The text is split on every colon, so "E12:timeout" gives code "E12" and message
                // "timeout", while "E12:a:b" keeps only "a". An obj that is not a String gives
                // null, so code and message both end up empty.
                val details = (message.obj as? String)?.split(":")
                val code: String
                var errMessage: String = ""
                if (!details.isNullOrEmpty()) {
                    code = details[0]
                    if (details.size > 1) {
                        errMessage = details[1]
                    }
                } else {
                    code = ""
                }
                error = ChainError(code, errMessage)
            }

            1 -> {
                // A success that carries RESET_FLOW as true is still turned into an error; without
                // the flag, error stays null.
                if (message.data.getBoolean(RESET_FLOW, false)) {
                    // in the reset flow the subscription was cleared, so report an error
                    error = ChainError("", "subscription cleared")
                }
            }

            else -> return
        }
        (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)[NAME] = error != null
        // Unknown arg1 values returned earlier, so only 0 and 1 reach this point, where the output
        // map has just recorded under NAME whether an error was built.
        notifyChainCompleted(error)
    }

    private fun startSubscription() {
        // first get current provision id
        val chainSyncID = mPartnerAppStateManager.getProvisionId()
        // The provision id is read before the create call so the success callback can tell whether
        // the id changed.
        mSubscriptionManager.createSubscription(object : SubscriptionListener {
            override fun onSubscriptionProgress() {
                TODO("Not yet implemented")
            }

            // A failure ends the chain at once with the listener's code and message.
            override fun onSubscriptionFailed(code: String, message: String) {
                val chainError = ChainError(code, message)
                notifyChainCompleted(chainError)
            }

            override fun onSubscriptionSuccess() {
                val newChainSyncID = mPartnerAppStateManager.getProvisionId()
                if (chainSyncID != newChainSyncID) { // send analytics and reset settings only for a new provision id
                    // Each analytics value is read from partner app state at success time;
                    // userAttribute is always an empty string.
                    val params: MutableMap<String, Any> = HashMap()
                    params["userAttribute"] = ""
                    params["user_provision_id"] = newChainSyncID
                    params["user_global_reference_id"] =
                        mPartnerAppStateManager.globalReferenceId
                    params["product_package_id"] =
                        mPartnerAppStateManager.subscriptionPackageId

                    params["product_productkey"] = mPartnerAppStateManager.unEncryptedProductKey

                    val level = AnalyticsUtil.getSubscriptionString(
                        true, mPartnerAppStateManager.subscriptionLevel
                    )
                    params["product_subscription_type"] = level
                    params["user_member_id"] = mPartnerAppStateManager.getMemberId()
                    SendAnalyticsEvent(params).publish()
                    ResetSettingsEvent().publish()
                } else {
                    // An unchanged provision id completes the chain with no error, without sending
                    // analytics or resetting settings.
                    notifyChainCompleted(null)
                }
            }

        })
    }
}
