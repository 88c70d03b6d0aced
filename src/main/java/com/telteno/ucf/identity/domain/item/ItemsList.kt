package com.telteno.ucf.identity.domain.item

import com.google.gson.annotations.SerializedName

/** The items that identity monitoring watches for the user. */
data class ItemsList(
    @SerializedName("items")
    val items: List<Item> = emptyList()
) {
    /** One watched item: its kind, its reference, its masked value and whether it is confirmed. */
    data class Item(
        @SerializedName("item_type") val itemType: ItemType,
        @SerializedName("ref") val ref: String,
        @SerializedName("value") val value: String?,
        @SerializedName("verified") val verified: Boolean
    )
}
