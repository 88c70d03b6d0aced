/*
 * Asynchronous event-bus action. It injects its billing dependencies, asks the purchase API for
 * the active purchases of the requested type, and acknowledges the unacknowledged ones inside the
 * listener callback.
 */
package com.zenrivio.sdk.billing.action

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.dagger.BillingComponentProvider
import com.zenrivio.sdk.billing.Billing
import com.zenrivio.sdk.billing.BillingConstants
import com.zenrivio.sdk.billing.listener.PurchaseListener
import com.zenrivio.sdk.billing.models.Purchase

import javax.inject.Inject

/**
 * Acknowledges with the store every active purchase of the event's type that is not acknowledged
 * yet (the store refunds purchases left unacknowledged).
 */
class ActionAcknowledgePurchase(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var billing: Billing

    @Inject
    lateinit var appStateManager: AppStateManager

    companion object {
        private const val TAG = "ActionAcknowledgePurchase"
    }

    /**
     * Injection must come first, because the lateinit fields throw until inject has run.
     */
    override fun run() {
        super.run()
        (application as BillingComponentProvider).billingComponent.inject(this)

        // A missing type, or one that is not a String, falls back to subscriptions.
        val type = event.data[BillingConstants.BILLING_PRODUCT_TYPE] as? String ?: BillingConstants.BILLING_SUBS
        billing.getPurchaseAPI().getActivePurchases(application, type, object : PurchaseListener {
            override fun onPurchaseResponse(responseCode: Int, purchases: List<Purchase>?) {
                // Only response code 0 counts as success. Any other code, or a null list, leaves
                // nothing to acknowledge, and only the count is logged.
                val pending = if (responseCode == 0) purchases.orEmpty().filter { !it.isAcknowledged } else emptyList()
                McLog.d(TAG, "responseCode($responseCode), to acknowledge(${pending.size}), " +
                        "subscription level(${appStateManager.getSubscriptionLevel()})")
                for (purchase in pending) {
                    // Each acknowledgement is sent with no listener, so its outcome is not checked
                    // here.
                    billing.getPurchaseAPI().acknowledgePurchase(application, purchase.purchaseToken, purchase.isAcknowledged, null)
                }
            }
        })
    }
}
