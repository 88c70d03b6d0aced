package com.telteno.ucf.accounts.repository.tracking

import com.telteno.ucf.accounts.domain.items.ItemType

/** Name under which an item type is reported in analytics. */
fun trackingName(type: ItemType): String = when (type) {
    ItemType.EMAIL -> "email"
    ItemType.PHONE -> "phone"
    ItemType.USERNAME -> "username"
    ItemType.ALL -> "all"
}
