/*
 * One secondary item reference in a breach, collected by Breach.allItemRefs via ref.
 */
package com.telteno.ucf.identity.breaches.model

import com.google.gson.annotations.SerializedName

data class RefInvolved(
    @SerializedName("item_type")
    val itemType: ItemType,

    @SerializedName("ref")
    val ref: String,
)
