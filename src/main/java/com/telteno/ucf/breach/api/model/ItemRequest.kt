/*
 * Request body that pairs an ItemType with the item's value as a string, serialized under
 * item_type and item.
 */
package com.telteno.ucf.breach.api.model

import com.telteno.ucf.breach.domain.model.ItemType
import com.google.gson.annotations.SerializedName

data class ItemRequest(
    @SerializedName("item_type")

    val itemType: ItemType,

    @SerializedName("item")
    val item: String
) {
    override fun toString(): String = "OnDeviceAdminActionReceiver(itemType=$itemType, item=$item)"
}
