/*
 * Server payload holding a reference string plus a confirmation code and an items list, both
 * nullable, so either may be absent from the JSON.
 */
package com.telteno.ucf.identity.remote.model

import com.telteno.ucf.identity.domain.item.ItemsList
import com.google.gson.annotations.SerializedName

data class ItemsData(
        @SerializedName("ref")
        val ref: String,
        @SerializedName("code")
        val mockPhoneConfirmationCode: String?,
        @SerializedName("items_list")
        val itemsList: ItemsList?
)
