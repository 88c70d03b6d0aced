package com.telteno.ucf.vault.domain.model

/** The brand of a credit card as the vault stores it: [value] is the stored code. */
data class CardType(val brand: CardBrand) {
    val value: String get() = brand.code()

    companion object {
        /** The type of a stored code; a missing or unknown code is a generic card. */
        fun parse(value: String?): CardType = CardType(if (value == null) CardBrand.Generic else CardBrand.fromCode(value))
    }
}
