/*
 * Gson-read quota: limit is fixed, while used is a var that can change in place.
 */
package com.telteno.ucf.identity.breaches.model

import com.google.gson.annotations.SerializedName

data class UsageLimit(
    @SerializedName("limit")
    val limit: Int,

    @SerializedName("used")
    var used: Int,
) {

    override fun toString(): String = "onPasswordChanged(limit=$limit, used=$used)"
}
