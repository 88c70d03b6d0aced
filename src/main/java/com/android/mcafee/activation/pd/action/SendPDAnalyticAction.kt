/*
 * Publishes two analytics events, one on protection features and one on subscription expiry, but
 * only when the ledger records both EULA acceptance and user authentication. run first injects the
 * fields from the application's activation component, because every later step reads those
 * lateinit fields. It then checks the two ledger states and sends the protection event before the
 * subscription event.
 */
package com.android.mcafee.activation.pd.action

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import javax.inject.Inject

class SendPDAnalyticAction(application: Application, eventWithLiveData: Event) :
    AndroidActionASync(application, eventWithLiveData) {

    @Inject
    lateinit var subscription: Subscription

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var mBackgroundInitializer: BackgroundInitializer

    override fun run() {
        super.run()
        // The cast assumes the application implements ActivationComponentProvider; if it does not,
        // run throws ClassCastException.
        val component =
            (application as ActivationComponentProvider).activationComponent
        component.inject(this)

        if (isEulaAccepted() && isLoggedIn()) {
            sendProtectionStatusAnalytics()
            sendSubscriptionAnalytics()
        }
    }

    private fun sendProtectionStatusAnalytics() {
        val data: MutableMap<String, Any> = HashMap()
        data["userAttribute"] = ""
        // Only the first element of the pair returned by isFeatureEnabled is used. That Boolean
        // becomes the string "true" or "false".
        val isProtectionScoreSupported = featureManager.isFeatureEnabled(Feature.PROTECTION_SCORE).first
        val scoreString = if(isProtectionScoreSupported) "true" else "false"
        data["product_protection_score_enable"] = scoreString
        data["product_idprotection_status"] = "disable"
        // The VPN flag is sent as the text "done" or "not done", not as a Boolean.
        data["product_vpn_setup_status"] = if(appStateManager.getVpnSetupComplete()) "done" else "not done"

        SendAnalyticsEvent(data).publish()
    }

    private fun sendSubscriptionAnalytics() {
        val subscriptionModel = subscription.getSubscriptionData()
        // If there is no subscription data, no subscription event is published.
        if (subscriptionModel != null) {
            val subscriptionAnalytics = subscriptionModel
            val data: MutableMap<String, Any> = HashMap()
            data["userAttribute"] = ""
            data["product_subscription_expiry_date"] = subscriptionAnalytics.expDate
            SendAnalyticsEvent(data).publish()
        }
    }

    /**
     * Return true, if eula acceptance done, otherwise false is returned
     */
    fun isEulaAccepted(): Boolean {
        // Both checks only ask whether the named state key is present in the ledger. They do not
        // read any value stored under it.
        return mBackgroundInitializer.mLedgerManager.isStatePresent("eula_accepted")
    }

    /**
     * Return true, if user already logged in, otherwise false is returned
     */
    fun isLoggedIn(): Boolean {
        return mBackgroundInitializer.mLedgerManager.isStatePresent("user_authenticated")
    }
}
