/*
 * Names an item by reference and type so it can be removed.
 */
package com.telteno.ucf.items.model

import com.telteno.ucf.items.model.entity.ItemType

data class RemoveItemData(
    val itemRef: String,
    val type: ItemType
)
