package com.zenrivio.sdk.billing

/**
 * Entry point of the billing SDK: the purchase and subscription-plan services of the configured
 * store.
 */
interface Billing {

    fun getPurchaseAPI(): PurchaseService

    fun getSubscriptionAPI(): SubscriptionService
}
