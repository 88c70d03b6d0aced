/*
 * Pairs an item string with its ItemType as input for adding.
 */
package com.telteno.ucf.items.model

import com.telteno.ucf.items.model.entity.ItemType

data class NewItemData(
    val item: String,
    val type: ItemType,
)
