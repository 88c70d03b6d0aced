/*
 * Gson request body for a client-credentials token call, with JSON names fixed by @SerializedName.
 */
package com.zenrivio.token

import com.google.gson.annotations.SerializedName

/**
 * The claims and scope fields have no defaults, so callers must pass both.
 */
data class CCTokenRequestBody(
    @SerializedName("client_id")
    val client_id: String = "",
    @SerializedName("claims")
    val claims: ClaimsRequest,
    @SerializedName("grant_type")
    val grant_type: String = "client_credentials",
    @SerializedName("scope")
    val scope: String
)
