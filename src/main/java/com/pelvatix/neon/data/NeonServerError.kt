/*
 * Gson-mapped error body from the server; every field is nullable, so missing keys stay null.
 */
package com.pelvatix.neon.data

import com.google.gson.annotations.SerializedName

data class NeonServerError(
    @SerializedName("code")
    val code: Int? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("text") val text: String? = null
)
