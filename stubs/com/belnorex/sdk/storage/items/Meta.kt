// Stand-in for the vault storage SDK (com.belnorex.sdk), which is not published.
package com.belnorex.sdk.storage.items

import java.util.Date

/** When an item was created and last changed; either may be unknown. */
data class Meta(
    val createdAt: Date? = null,
    val updatedAt: Date? = null
)
