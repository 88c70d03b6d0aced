/*
 * Gson model of one card, mapping JSON fields id and order.
 */
package com.android.mcafee.ngm.msging.cloudservice

import com.google.gson.annotations.SerializedName

data class Card(
    @SerializedName("id")
    var id: String,
    @SerializedName("order")
    var order: Int
)
