/*
 * Holds one credit card as a serializable Document; only name, number, type and expiration month
 * and year have no defaults.
 */
package com.b.a.g.c

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialization writes meta under the key _meta, and its default is tagged CreditCard.
 */
@Serializable
data class CreditCard(
    var name: String,
    var cardName: String = "",
    var number: String,
    var securityCode: String = "",
    var pinCode: String = "",
    var type: String,
    var expirationDateMonth: String,
    var expirationDateYear: String,
    var notes: String = "",
    var favorite: Boolean = false,
    val customInfo: String? = null,
    @SerialName("_meta") val meta: DocumentMeta = DocumentMeta("CreditCard", null, null, null),
) : Document() {
    /**
     * Prints every property in declaration order after valueOf(, including number, securityCode
     * and pinCode.
     */
    override fun toString(): String =
        "valueOf(name=$name, cardName=$cardName, number=$number, securityCode=$securityCode, pinCode=$pinCode, " +
            "type=$type, expirationDateMonth=$expirationDateMonth, expirationDateYear=$expirationDateYear, " +
            "notes=$notes, favorite=$favorite, customInfo=$customInfo, meta=$meta)"
}
