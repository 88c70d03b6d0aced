package com.zenrivio.sdk.billing

/**
 * The store through which purchases are made; it selects the payment and subscription
 * implementations.
 */
enum class PaymentType {
    GOOGLE_PLAY
}
