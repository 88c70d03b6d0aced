/*
 * Gson mapping of a token response, with OAuth-style token fields plus transaction status fields
 * under uppercase keys. Note that expires_in is read into a String.
 */
package com.zenrivio.vzwmms.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection, so a property declared non-null can still hold null
 * when its key is absent from the JSON.
 */
data class Auth0TokenResponse(
    @SerializedName("access_token")
    var accessToken: String,
    @SerializedName("refresh_token")
    var refreshToken: String,
    @SerializedName("expires_in")
    var expireTime: String,
    @SerializedName("token_type")
    var tokenType: String,
    @SerializedName("TRANSACTION_ID")
    var transactionID: String,
    @SerializedName("IS_TRANSACTION_SUCCESSFUL")
    val transactionStatus: Boolean,
    @SerializedName("RESPONSE_CODE")
    var responseCode: Int? = null,
    @SerializedName("RESPONSE_DESCRIPTION")
    var responseDescription: String? = null
)
