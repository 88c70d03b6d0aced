/*
 * Live-data action. After injection it reads the requested product type, queries the active
 * purchases and posts a single Bundle holding the store's response code and the purchase list to
 * the event's live data.
 */
package com.zenrivio.sdk.billing.action

import android.app.Application
import android.os.Bundle
import android.os.Parcelable

import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.dagger.BillingComponentProvider
import com.zenrivio.sdk.billing.Billing
import com.zenrivio.sdk.billing.BillingConstants
import com.zenrivio.sdk.billing.listener.PurchaseListener
import com.zenrivio.sdk.billing.models.Purchase

import javax.inject.Inject

/**
 * Posts the auto-renewing purchases that the store holds for the event's product type, newest
 * first, with the store's response code.
 */
class ActionGetActivePurchase(application: Application, eventLiveData: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, eventLiveData) {

    @Inject
    lateinit var billing: Billing

    @Inject
    lateinit var appStateManager: AppStateManager

    /**
     * The map is captured when the action is built, and the type key is read from it only when run
     * executes.
     */
    private val eventData = eventLiveData.data

    companion object {
        private const val TAG = "ActionGetActivePurchase"
    }

    override fun run() {
        super.run()
        (application as BillingComponentProvider).billingComponent.inject(this)

        // A missing type, or one that is not a String, falls back to subscriptions.
        val type = eventData[BillingConstants.BILLING_PRODUCT_TYPE] as? String ?: BillingConstants.BILLING_SUBS
        billing.getPurchaseAPI().getActivePurchases(application, type, object : PurchaseListener {
            override fun onPurchaseResponse(responseCode: Int, purchases: List<Purchase>?) {
                McLog.d(TAG, "responseCode($responseCode), active purchases(${purchases?.size ?: 0}), " +
                        "subscription level(${appStateManager.getSubscriptionLevel()})")
                // postValue can be called from any thread, so the thread the listener runs on does
                // not matter; observers receive the Bundle on the main thread.
                liveData.postValue(Bundle().apply {
                    // The response code is posted unchanged, so observers must check it
                    // themselves. On failure a Bundle is still sent, with an empty list when
                    // purchases is null.
                    putInt(BillingConstants.BILLING_RESPONSE_CODE, responseCode)
                    // The bundle stays in the process (live data), so the list is handed over as it is.
                @Suppress("UNCHECKED_CAST")
                putParcelableArrayList(BillingConstants.BILLING_PURCHASED_PRODUCT_LIST, ArrayList<Any?>(purchases ?: emptyList()) as ArrayList<Parcelable>)
                })
            }
        })
    }
}
