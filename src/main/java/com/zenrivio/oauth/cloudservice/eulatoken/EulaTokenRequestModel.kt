package com.zenrivio.oauth.cloudservice.eulatoken

import com.google.gson.annotations.SerializedName

/**
 * Gson request body carrying the client id under the JSON key csp_client_id.
 */
data class EulaTokenRequestModel(
    @SerializedName("csp_client_id")
    val cspClientId: String
)
