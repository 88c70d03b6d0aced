package com.zenrivio.sdk.billing.listener

import com.zenrivio.sdk.billing.models.Purchase

/**
 * Result of a purchase, a purchase query or an acknowledgement: the store's response code and the
 * purchases concerned (null or empty when there are none).
 */
interface PurchaseListener {
    fun onPurchaseResponse(responseCode: Int, purchases: List<Purchase>?)
}
