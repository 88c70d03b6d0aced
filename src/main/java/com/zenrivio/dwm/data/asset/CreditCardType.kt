package com.zenrivio.dwm.data.asset

/**
 * An enumeration containing credit card types supported by the DWM SDK.
 */
enum class CreditCardType(val value: String) {
    /**
     * Lower-case value strings are sent to the backend; NONE covers an unspecified card type.
     */
    AMEX("amex"),
    DISCOVER("discover"),
    MASTERCARD("mastercard"),
    VISA("visa"),
    NONE("none")
}
