package com.zenrivio.securityadvisor.token

import com.google.gson.annotations.SerializedName

/**
 * Answer of the advisor token request; token is null when the service refused the line.
 */
data class TokenResponse(
    @SerializedName("token") val token: String? = null,
    @SerializedName("expiresIn") val expiresIn: Long = 0
)
