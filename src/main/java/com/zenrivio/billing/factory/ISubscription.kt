/*
 * Store-specific subscription backend used behind SubscriptionServiceImpl. getSubscriptionPlan
 * returns nothing, so its result reaches the caller only through the listener.
 */
package com.zenrivio.billing.factory

import android.content.Context

import com.zenrivio.sdk.billing.listener.SubscriptionListener
import com.zenrivio.sdk.billing.models.request.SubscriptionRequest

interface ISubscription {

    fun getSubscriptionPlan(
        context: Context,
        subscriptionRequest: SubscriptionRequest,
        subscriptionListener: SubscriptionListener
    )

    fun clear()
}
