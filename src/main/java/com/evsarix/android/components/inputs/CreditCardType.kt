package com.evsarix.android.components.inputs

/**
 * Credit card type enum
 */
enum class CreditCardType {
    /**
     * Fallback used when a card number matches none of the other types.
     */
    UNKNOWN,
    VISA,
    MASTERCARD,
    AMERICAN_EXPRESS,
    DISCOVER
}
