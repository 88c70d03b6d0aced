/*
 * Request payload that pairs a ref with the item type whose confirmation code is being used.
 */
package com.telteno.ucf.identity.remote.model

import com.telteno.ucf.identity.domain.item.ItemType
import com.google.gson.annotations.SerializedName

data class UseConfirmationCodeData(
        @SerializedName("ref")
        val ref: String,
        @SerializedName("item_type")
        val itemType: ItemType
)
