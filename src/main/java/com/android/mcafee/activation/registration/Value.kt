/*
 * Gson model that pairs a message string with the integer read from the 'eror_code' JSON key.
 */
package com.android.mcafee.activation.registration

import com.google.gson.annotations.SerializedName

data class Value(
    @SerializedName("message")
    val message: String,
    @SerializedName("eror_code")
    val eror_code: Int,
)
