package com.zenrivio.oauth.cloudservice.refreshtoken

import com.google.gson.annotations.SerializedName

// Request model for Verizon refresh token using Auth0
data class RefreshTokenVZRequestModel(
    @SerializedName("appid") val app_id: String,
    @SerializedName("refresh_token") val refresh_token: String,
    @SerializedName("grant_type") val grant_type: String,
    @SerializedName("devid") val devid: String,
    @SerializedName("client_id") val client_id: String,
    @SerializedName("access_token") val access_token: String,
    @SerializedName("prtnrrefid") val prtnrrefid: String
)
