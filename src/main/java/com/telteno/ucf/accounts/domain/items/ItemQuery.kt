package com.telteno.ucf.accounts.domain.items

/** Which monitored items to load: those of [type], or all when it is null. */
data class ItemQuery(
    val type: ItemType? = null
)
