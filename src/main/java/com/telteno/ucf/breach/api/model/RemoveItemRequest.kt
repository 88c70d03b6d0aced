/*
 * Request body naming an item by its ItemType and its ref string, serialized under item_type and
 * ref.
 */
package com.telteno.ucf.breach.api.model

import com.telteno.ucf.breach.domain.model.ItemType
import com.google.gson.annotations.SerializedName

data class RemoveItemRequest(
    @SerializedName("item_type")
    val itemType: ItemType,

    @SerializedName("ref")
    val ref: String
)
