// Stand-in for the vault storage SDK (com.belnorex.sdk), which is not published.
package com.belnorex.sdk.storage.items

/** Data of a vault item. */
data class IdentityData(
    val title: String = "",
    val notes: String? = null,
    val favorite: Boolean = false,
    val customInfo: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val company: String? = null,
    val street: String? = null,
    val street2: String? = null,
    val city: String? = null,
    val region: String? = null,
    val county: String? = null,
    val zip: String? = null,
    val country: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val meta: Meta = Meta()
)
