/*
 * Debug action. It injects billing, logs the current subscription level, then queries the
 * subscription purchases and logs one line per purchase inside the listener.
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
 * Debug aid: logs every subscription purchase the store holds, with its acknowledgement state.
 */
class ActionDebugGCOPurchase(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var billing: Billing

    @Inject
    lateinit var appStateManager: AppStateManager

    companion object {
        private const val TAG = "ActionDebugGCOPurchase"
    }

    override fun run() {
        // The injected fields are read only after this inject call.
        super.run()
        (application as BillingComponentProvider).billingComponent.inject(this)

        McLog.d(TAG, "subscription level(${appStateManager.getSubscriptionLevel()})")
        // Uses queryPurchases rather than getActivePurchases, and the type is always
        // subscriptions, whatever the event carries.
        billing.getPurchaseAPI().queryPurchases(application, BillingConstants.BILLING_SUBS, object : PurchaseListener {
            override fun onPurchaseResponse(responseCode: Int, purchases: List<Purchase>?) {
                // The response code is logged even on failure. A null list logs a count of 0 and
                // no purchase lines.
                McLog.d(TAG, "responseCode($responseCode), purchases(${purchases?.size ?: 0})")
                purchases?.forEach {
                    McLog.d(TAG, "sku(${it.sku}), order(${it.orderId}), state(${it.purchaseState}), " +
                            "autoRenewing(${it.isAutoRenewing}), acknowledged(${it.isAcknowledged})")
                }
            }
        })
    }
}
