/*
 * Gson-mapped error with a numeric code and a message, defaulting to 0 and empty.
 */
package com.zenrivio.oauth.cloudservice.otp

import com.google.gson.annotations.SerializedName

data class OtpError(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("message")
    val message: String = ""
)
