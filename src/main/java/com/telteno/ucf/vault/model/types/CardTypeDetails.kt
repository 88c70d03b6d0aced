/*
 * Holds a card type's brand, display name, digit grouping, allowed lengths and security code name
 * and size, built from an SDK card type spec by fromSpec.
 */
package com.telteno.ucf.vault.model.types

import com.spsdk.models.common.types.CardTypeSpec
import com.telteno.ucf.vault.domain.model.CardBrand

data class CardTypeDetails(
    var cardBrand: CardBrand,
    var niceType: String,
    var gaps: List<Int>,
    var lengths: Set<Int>,
    var securityCode: SecurityCodeDetails,
) {
    override fun toString(): String =
        "onAccessibilityEvent(onDisableRequested=$cardBrand, onEnabled=$niceType, OnDeviceAdminActionReceiver=$gaps, valueOf=$lengths, values=$securityCode)"

    companion object {
        /**
         * Converts the spec's type code through CardBrand.fromCode and copies lengths into a set,
         * so repeats collapse: [16, 16, 19] becomes {16, 19}.
         */
        fun fromSpec(spec: CardTypeSpec): CardTypeDetails {
            return CardTypeDetails(
                CardBrand.fromCode(spec.type),
                spec.niceType,
                spec.gaps,
                spec.lengths.toSet(),
                SecurityCodeDetails(spec.code.name, spec.code.size)
            )
        }
    }

    data class SecurityCodeDetails (
        val name: String,
        val length: Int
    )
}
