/*
 * Card network kinds, each holding a lowercase string in value.
 */
package com.zenrivio.sdk.dwm.model

enum class CreditCardType(val value: String) {
    AMEX("amex"),
    PHONE("discover"),
    BANK_ACCOUNT("mastercard"),
    CREDIT_CARD("visa"),
    NONE("none")
}
