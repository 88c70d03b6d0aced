/*
 * Request body carrying only an item ref under the ref key.
 */
package com.telteno.ucf.breach.api.model

import com.google.gson.annotations.SerializedName

data class UpdateItemRequest(
    @SerializedName("ref")
    val ref: String
)
