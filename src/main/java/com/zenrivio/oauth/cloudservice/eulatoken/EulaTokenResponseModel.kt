package com.zenrivio.oauth.cloudservice.eulatoken

import com.google.gson.annotations.SerializedName

/**
 * Gson response body whose access_token JSON key fills accessToken.
 */
data class EulaTokenResponseModel(
    @SerializedName("access_token")
    val accessToken: String
)
