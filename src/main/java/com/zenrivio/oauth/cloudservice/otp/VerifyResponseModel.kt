/*
 * Gson model of a successful verify reply, re-serialized to JSON for onOTPVerfied; fields default
 * to empty or zero.
 */
package com.zenrivio.oauth.cloudservice.otp

import com.google.gson.annotations.SerializedName

data class VerifyResponseModel(
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerializedName("expires_in")
    val expiresIn: Int = 0,
    @SerializedName("access_token_ttl")
    val accessTokenTtl: Int = 0
)
