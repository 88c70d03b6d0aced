/*
 * Request body with the same item_type and ref fields as RemoveItemRequest, kept as its own type.
 */
package com.telteno.ucf.breach.api.model

import com.telteno.ucf.breach.domain.model.ItemType
import com.google.gson.annotations.SerializedName

data class SendCodeForItemRequest(
    @SerializedName("item_type")
    val itemType: ItemType,

    @SerializedName("ref")
    val ref: String
)
