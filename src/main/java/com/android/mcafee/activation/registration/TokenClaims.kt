/*
 * Gson model of token claims, where device_status may be null.
 */
package com.android.mcafee.activation.registration

import com.google.gson.annotations.SerializedName

data class TokenClaims(
    @SerializedName("device_status")
    val device_status: String?,
)
