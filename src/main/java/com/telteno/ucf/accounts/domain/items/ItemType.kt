package com.telteno.ucf.accounts.domain.items

/** Kind of a monitored item. */
enum class ItemType {
    EMAIL,
    PHONE,
    USERNAME,
    ALL;

    companion object {
        /** The type that [query] asks for; a query without a type asks for all. */
        fun from(query: ItemQuery): ItemType = query.type ?: ALL
    }
}
