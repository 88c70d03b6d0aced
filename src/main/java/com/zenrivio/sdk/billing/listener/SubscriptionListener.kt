package com.zenrivio.sdk.billing.listener

import com.zenrivio.sdk.billing.models.SKUDetail

/**
 * Result of a subscription plan lookup: the store's response code and the plans found.
 */
interface SubscriptionListener {
    fun onSubscriptionResponse(responseCode: Int, skuDetails: List<SKUDetail>?)
}
