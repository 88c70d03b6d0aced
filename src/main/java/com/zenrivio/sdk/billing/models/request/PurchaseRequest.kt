package com.zenrivio.sdk.billing.models.request

/**
 * Request model for in-app purchase operations.
 *
 * This model encapsulates the parameters required for initiating a purchase flow.
 *
 * @property productId The product identifier for the item being purchased.
 * @property type The billing type indicator.
 * @property oldProductId Optional. The product ID of the currently owned product.
 * @property oldProductPurchaseToken Optional. The purchase token of the currently owned product.
 * @property prorationMode Optional. The proration mode; -1 means not set.
 */
data class PurchaseRequest(
    val productId : String,
    val type : String,
    var oldProductId: String? = null,
    var oldProductPurchaseToken: String? = null,
    var prorationMode: Int = -1
)
