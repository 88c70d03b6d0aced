/*
 * Implements the SDK Billing entry point by holding one IPayment and one ISubscription and
 * wrapping each in its service class on request.
 */
package com.zenrivio.billing.impl

import com.zenrivio.billing.factory.IPayment
import com.zenrivio.billing.factory.ISubscription
import com.zenrivio.sdk.billing.Billing

class BillingImpl(purchaseService: IPayment, subscriptionService: ISubscription) : Billing {


    private val purchaseService: IPayment
    private val subscriptionService: ISubscription

    init {
        this.purchaseService = purchaseService
        this.subscriptionService = subscriptionService
    }

    /**
     * Each call returns a new wrapper, but all of them delegate to the same purchase service
     * instance.
     */
    override fun getPurchaseAPI(): PurchaseServiceImpl {
        return PurchaseServiceImpl(purchaseService)
    }

    override fun getSubscriptionAPI(): SubscriptionServiceImpl {
        return SubscriptionServiceImpl(subscriptionService)
    }
}
