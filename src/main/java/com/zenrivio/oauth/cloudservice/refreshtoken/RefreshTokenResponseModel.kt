/*
 * Holds the token POST's JSON reply as Gson maps it, with each property bound to its snake_case
 * key and the claims parsed into the nested Token_claims type.
 */
package com.zenrivio.oauth.cloudservice.refreshtoken

import com.google.gson.annotations.SerializedName

data class RefreshTokenResponseModel(
    @SerializedName("access_token") val access_token: String,
    @SerializedName("refresh_token") val refresh_token: String,
    @SerializedName("access_token_ttl") val access_token_ttl: Int,
    @SerializedName("expires_in") val expires_in: Int,
    @SerializedName("refresh_token_ttl") val refresh_token_ttl: Int,
    @SerializedName("token_type") val token_type: String,
    @SerializedName("token_claims") val token_claims: Token_claims
)
