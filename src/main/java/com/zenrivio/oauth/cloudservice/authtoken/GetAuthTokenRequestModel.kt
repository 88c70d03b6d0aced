/*
 * Holds the token-request fields under their wire names, which Gson uses when serialising the
 * request body for error analytics.
 */
package com.zenrivio.oauth.cloudservice.authtoken

import com.google.gson.annotations.SerializedName

data class GetAuthTokenRequestModel(
    @SerializedName("authentication_code")
    val authCode: String,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("csp_client_id")
    val cspClientId: String,
    @SerializedName("include_session")
    val includeIdInResponse: String
)
