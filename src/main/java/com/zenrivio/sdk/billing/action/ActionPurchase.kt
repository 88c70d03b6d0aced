/*
 * run injects the billing, subscription and app-state fields, then reads the screen and product id
 * from the event's data and builds a purchase request. The purchase call runs on that activity's
 * UI thread. One listener turns both the early failure and the store's answer into a bundle on the
 * live data. Injection must come before any use of the fields.
 */
package com.zenrivio.sdk.billing.action

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Parcelable

import com.android.mcafee.common.event.SyncSubscriptionEvent
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.zenrivio.android.debug.McLog
import com.zenrivio.dagger.BillingComponentProvider
import com.zenrivio.sdk.billing.Billing
import com.zenrivio.sdk.billing.BillingConstants
import com.zenrivio.sdk.billing.listener.PurchaseListener
import com.zenrivio.sdk.billing.models.Purchase
import com.zenrivio.sdk.billing.models.request.PurchaseRequest

import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Starts the store's purchase flow for the event's product. A user whose paid subscription is
 * active upgrades (replacing the old product); any other user buys anew. The store's answer is
 * posted back, and a completed purchase asks for a subscription sync with the backend.
 */
class ActionPurchase(application: Application, eventLiveData: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, eventLiveData) {

    /**
     * Filled by the inject call in run; reading any of these fields before that call throws.
     */
    @Inject
    lateinit var billing: Billing

    @Inject
    lateinit var mSubscription: Subscription

    @Inject
    lateinit var appStateManager: AppStateManager

    /**
     * Captured once, at construction; run reads every request value from this map.
     */
    private val eventData = eventLiveData.data

    companion object {
        private const val TAG = "ActionPurchase"
        /**
         * Reported when there is no usable screen or product, so the caller still gets an answer.
         */
        private const val RESPONSE_CODE_ERROR = 6
    }

    private val purchaseListener = object : PurchaseListener {
        override fun onPurchaseResponse(responseCode: Int, purchases: List<Purchase>?) {
            McLog.d(TAG, "responseCode($responseCode), purchases(${purchases?.size ?: 0})")
            // postValue hands the bundle over to the main thread, so the store callback may call
            // this from any thread.
            liveData.postValue(Bundle().apply {
                putInt(BillingConstants.BILLING_RESPONSE_CODE, responseCode)
                // The bundle stays in the process (live data), so the list is handed over as it is.
                @Suppress("UNCHECKED_CAST")
                putParcelableArrayList(BillingConstants.BILLING_PURCHASED_PRODUCT_LIST, ArrayList<Any?>(purchases ?: emptyList()) as ArrayList<Parcelable>)
            })
            // Only code 0 with at least one purchase starts a sync; code 0 with a null list is
            // still posted but starts none.
            if (responseCode == 0 && !purchases.isNullOrEmpty()) {
                SyncSubscriptionEvent().publish()
            }
        }
    }

    override fun run() {
        super.run()
        (application as BillingComponentProvider).billingComponent.inject(this)

        // The weak reference lets the screen be released; get returns null once it is gone, and
        // the check below rejects that.
        @Suppress("UNCHECKED_CAST")
        val activity = (eventData[BillingConstants.ACTIVITY_REF] as? WeakReference<Activity>)?.get()
        val productId = eventData[BillingConstants.BILLING_PRODUCT_ID] as? String
        if (activity == null || activity.isFinishing || productId.isNullOrEmpty()) {
            McLog.d(TAG, "no screen or product to purchase on")
            purchaseListener.onPurchaseResponse(RESPONSE_CODE_ERROR, null)
            return
        }
        // Missing values get defaults: the subscription type, null for an empty old product id or
        // token, and -1 for the proration mode.
        val request = PurchaseRequest(
            productId,
            eventData[BillingConstants.BILLING_PRODUCT_TYPE] as? String ?: BillingConstants.BILLING_SUBS,
            (eventData[BillingConstants.BILLING_OLD_PRODUCT_ID] as? String)?.ifEmpty { null },
            (eventData[BillingConstants.BILLING_OLD_PRODUCT_TOKEN] as? String)?.ifEmpty { null },
            eventData[BillingConstants.BILLING_PURCHASE_PRORATION_MODE] as? Int ?: -1
        )
        McLog.d(TAG, "purchase $productId, trigger(${appStateManager.getTriggerChannel()})")
        activity.runOnUiThread {
            // An active subscription that is not free is upgraded; an inactive one, or an active
            // free one, starts a new purchase.
            if (mSubscription.isSubscriptionActive() && !mSubscription.isSubscriptionFree()) {
                billing.getPurchaseAPI().upgradeSubscription(activity, request, purchaseListener)
            } else {
                billing.getPurchaseAPI().startPurchase(activity, request, purchaseListener)
            }
        }
    }
}
