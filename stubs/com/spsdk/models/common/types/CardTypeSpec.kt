// Stand-in for the password SDK's models (com.spsdk), which are not published.
package com.spsdk.models.common.types

/**
 * How a card brand's numbers look: its code, display name, where the number is split into groups,
 * the number lengths it allows, and its security code.
 */
data class CardTypeSpec(
    val type: String,
    val niceType: String,
    val gaps: List<Int>,
    val lengths: List<Int>,
    val code: SecurityCode
) {
    /** Name and length of the card's security code, e.g. CVV and 3. */
    data class SecurityCode(val name: String, val size: Int)
}
