package com.zenrivio.securityadvisor.token

import com.google.gson.annotations.SerializedName

/**
 * Body of the advisor token request: the line and the product key the subscription was activated
 * with.
 */
data class TokenRequest(
    @SerializedName("mdn") val mdn: String,
    @SerializedName("productKey") val productKey: String
)
