package com.zenrivio.sdk.billing.models

import com.android.billingclient.api.AccountIdentifiers

/**
 * A store purchase as the billing SDK hands it to its callers: the store's fields, with the first
 * product id of the purchase as [sku].
 */
data class Purchase(
    val orderId: String?,
    val packageName: String,
    val isAutoRenewing: Boolean,
    val purchaseTime: Long,
    val purchaseState: Int,
    val developerPayload: String,
    val purchaseToken: String,
    val originalJson: String,
    val isAcknowledged: Boolean,
    val sku: String?,
    val signature: String,
    val accountIdentifiers: AccountIdentifiers?
)
