/*
 * Wraps an ISubscription as the SDK's SubscriptionService, so callers depend only on the SDK
 * interface while whoever builds this object picks the backend. It keeps no state; threading,
 * errors and listener calls are those of the wrapped object.
 */
package com.zenrivio.billing.impl

import android.content.Context

import com.zenrivio.billing.factory.ISubscription
import com.zenrivio.sdk.billing.SubscriptionService
import com.zenrivio.sdk.billing.listener.SubscriptionListener
import com.zenrivio.sdk.billing.models.request.SubscriptionRequest

/**
 * Forwards each call unchanged to the given ISubscription.
 */
class SubscriptionServiceImpl(private val subscriptionService: ISubscription) : SubscriptionService {

    override fun getSubscriptionPlan(
        context: Context,
        subscriptionRequest: SubscriptionRequest,
        subscriptionListener: SubscriptionListener
    ) {
        subscriptionService.getSubscriptionPlan(context, subscriptionRequest, subscriptionListener)
    }

    override fun clear() {
        subscriptionService.clear()
    }
}
