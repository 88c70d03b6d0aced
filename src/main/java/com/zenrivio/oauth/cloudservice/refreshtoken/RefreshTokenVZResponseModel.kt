package com.zenrivio.oauth.cloudservice.refreshtoken

import com.google.gson.annotations.SerializedName

// Response model for Verizon refresh token from Auth0
data class RefreshTokenVZResponseModel(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expireTime: Int,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("scope") val scope: String
)
