/*
 * Request body that sends a confirmation code for one item type; its toString prints both fields,
 * including the code itself.
 */
package com.telteno.ucf.identity.remote.model

import com.telteno.ucf.identity.domain.item.ItemType
import com.google.gson.annotations.SerializedName

data class ConfirmationCodeRequest(
        @SerializedName("item_type")
        val itemType: ItemType,
        @SerializedName("code")
        val code: String
) {
    override fun toString(): String = "setCallback(itemType=$itemType, code=$code)"
}
