// Stand-in for the vault storage SDK (com.belnorex.sdk), which is not published.
package com.belnorex.sdk.storage.items

/** Data of a stored credit card. */
data class CreditCardData(
    val cardName: String = "",
    val notes: String? = null,
    val favorite: Boolean = false,
    val customInfo: String? = null,
    val name: String? = null,
    val number: String? = null,
    val securityCode: String? = null,
    val pinCode: String? = null,
    val expirationDateMonth: String? = null,
    val expirationDateYear: String? = null,
    val type: String? = null,
    val meta: Meta = Meta()
)
