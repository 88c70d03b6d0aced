package com.zenrivio.sdk.billing.models.request

/**
 * Request model for subscription product queries.
 *
 * @property productId The primary product identifier for the subscription.
 * @property productIds List of product identifiers for querying subscription details.
 * @property type The billing type indicator.
 */
data class SubscriptionRequest(
    val productId : String,
    val productIds: List<String>,
    val type :  String
)
