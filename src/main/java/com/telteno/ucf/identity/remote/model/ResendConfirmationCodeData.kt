/*
 * Response to resending a confirmation code: it carries the ref and item type, plus a code field
 * that may be null.
 */
package com.telteno.ucf.identity.remote.model

import com.telteno.ucf.identity.domain.item.ItemType
import com.google.gson.annotations.SerializedName

data class ResendConfirmationCodeData(
        @SerializedName("ref")
        val ref: String,
        @SerializedName("item_type")
        val itemType: ItemType,
        @SerializedName("code")
        val mockPhoneConfirmationCode: String?
)
