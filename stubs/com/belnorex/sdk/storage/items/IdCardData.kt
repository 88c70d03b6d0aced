// Stand-in for the vault storage SDK (com.belnorex.sdk), which is not published.
package com.belnorex.sdk.storage.items

/** Data of a vault item. */
data class IdCardData(
    val title: String = "",
    val notes: String? = null,
    val favorite: Boolean = false,
    val customInfo: String? = null,
    val number: String? = null,
    val country: String? = null,
    val meta: Meta = Meta()
)
