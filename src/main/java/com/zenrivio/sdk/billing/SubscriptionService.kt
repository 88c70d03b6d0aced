package com.zenrivio.sdk.billing

import android.content.Context
import com.zenrivio.sdk.billing.listener.SubscriptionListener
import com.zenrivio.sdk.billing.models.request.SubscriptionRequest

/**
 * Looks up the subscription plans (SKU details) that the store offers.
 */
interface SubscriptionService {

    /** Fetches the plans named by the request; the result reaches the listener. */
    fun getSubscriptionPlan(
        context: Context,
        subscriptionRequest: SubscriptionRequest,
        subscriptionListener: SubscriptionListener
    )

    fun clear()
}
