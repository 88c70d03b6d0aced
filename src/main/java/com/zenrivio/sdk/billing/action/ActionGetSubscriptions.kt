/*
 * Live-data action. After injection it builds a SubscriptionRequest from the event's product id,
 * id list and type, asks the subscription API for plan details, and posts the response code and
 * the SKU list as one Bundle.
 */
package com.zenrivio.sdk.billing.action

import android.app.Application
import android.os.Bundle

import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.android.debug.McLog
import com.zenrivio.dagger.BillingComponentProvider
import com.zenrivio.sdk.billing.Billing
import com.zenrivio.sdk.billing.BillingConstants
import com.zenrivio.sdk.billing.listener.SubscriptionListener
import com.zenrivio.sdk.billing.models.SKUDetail
import com.zenrivio.sdk.billing.models.request.SubscriptionRequest

import javax.inject.Inject

/**
 * Fetches the store's details of the event's products and posts them with the store's response
 * code.
 */
class ActionGetSubscriptions(application: Application, eventLiveData: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, eventLiveData) {

    @Inject
    lateinit var billing: Billing

    private val eventData = eventLiveData.data

    companion object {
        private const val TAG = "ActionGetSubscriptions"
    }

    override fun run() {
        super.run()
        (application as BillingComponentProvider).billingComponent.inject(this)

        // A missing id becomes an empty string, and a missing list becomes an empty list. Both go
        // into the request, which decides how to combine them.
        val productId = eventData[BillingConstants.BILLING_PRODUCT_ID] as? String ?: ""
        // Only the outer cast to List is checked at runtime; the element type is erased.
        @Suppress("UNCHECKED_CAST")
        val productIds = eventData[BillingConstants.BILLING_PRODUCT_IDS] as? List<String> ?: emptyList()
        // A missing type, or one that is not a String, falls back to subscriptions.
        val type = eventData[BillingConstants.BILLING_PRODUCT_TYPE] as? String ?: BillingConstants.BILLING_SUBS

        billing.getSubscriptionAPI().getSubscriptionPlan(
            application,
            SubscriptionRequest(productId, productIds, type),
            object : SubscriptionListener {
                // This runs once per request with the store's result. The result is logged and
                // then posted to whoever observes the event's live data.
                override fun onSubscriptionResponse(responseCode: Int, skuDetails: List<SKUDetail>?) {
                    McLog.d(TAG, "responseCode($responseCode), products(${skuDetails?.size ?: 0})")
                    liveData.postValue(Bundle().apply {
                        putInt(BillingConstants.BILLING_RESPONSE_CODE, responseCode)
                        // A null result posts an empty list, so observers find the list key even
                        // when the call failed.
                        putParcelableArrayList(BillingConstants.BILLING_PRODUCT_LIST, ArrayList(skuDetails ?: emptyList()))
                    })
                }
            })
    }
}
