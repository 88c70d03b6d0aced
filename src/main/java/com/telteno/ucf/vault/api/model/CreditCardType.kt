package com.telteno.ucf.vault.api.model

/** The brand of a card number, and the lengths and code size of its numbers. */
data class CreditCardType(
    val brand: String,
    val displayName: String,
    val lengths: List<Int>,
    val securityCodeLength: Int
)
