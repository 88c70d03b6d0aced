/*
 * Gson model of an activation error response. Each SerializedName fixes the JSON key, so renaming
 * a property does not break parsing.
 */
package com.android.mcafee.activation.registration

import com.google.gson.annotations.SerializedName

data class ActivationError(
    @SerializedName("contentType") val contentType: String,
    @SerializedName("serializerSettings") val serializerSettings: String,
    @SerializedName("statusCode") val statusCode: String,
    @SerializedName("value") val value: Value
)
