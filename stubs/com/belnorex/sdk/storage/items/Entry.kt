// Stand-in for the vault storage SDK (com.belnorex.sdk), which is not published: only the members
// that the identity SDK uses. An entry of the vault: its id and its data.
package com.belnorex.sdk.storage.items

data class Entry<out T>(
    val id: String,
    val data: T
)
