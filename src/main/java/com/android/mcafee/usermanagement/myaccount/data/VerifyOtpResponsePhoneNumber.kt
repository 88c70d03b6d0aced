/*
 * Holds the reply to OTP verification, with Gson mapping access_token and its two lifetime keys to
 * properties.
 */
package com.android.mcafee.usermanagement.myaccount.data

import com.google.gson.annotations.SerializedName

class VerifyOtpResponsePhoneNumber(
        @SerializedName("access_token") val accessToken: String = "",
        @SerializedName("expires_in") val expiresIn: Int = 0,
        @SerializedName("access_token_ttl") val accessTokenTtl: Int = 0
)
