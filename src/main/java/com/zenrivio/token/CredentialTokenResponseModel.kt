/*
 * Gson model of the token endpoint's JSON reply, as returned by
 * ClientCredentialApiService.getCCToken.
 */
package com.zenrivio.token

import com.google.gson.annotations.SerializedName

data class CredentialTokenResponseModel(
    @SerializedName("access_token")
    val credentialToken: String,
    @SerializedName("expires_in")
    val expiresIn: Long,
    @SerializedName("token_type")
    val tokenType: String,
)
