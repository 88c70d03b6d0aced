// Stand-in for the vault storage SDK (com.belnorex.sdk), which is not published.
package com.belnorex.sdk.storage.items

/** Data of a vault item. */
data class InsuranceData(
    val title: String = "",
    val notes: String? = null,
    val favorite: Boolean = false,
    val customInfo: String? = null,
    val number: String? = null,
    val provider: String? = null,
    val notes2: String? = null,
    val notes3: String? = null,
    val notes4: String? = null,
    val meta: Meta = Meta()
)
