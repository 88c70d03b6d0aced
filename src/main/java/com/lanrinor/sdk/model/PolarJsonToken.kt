package com.lanrinor.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * The body of the authentication request: the partner's token for the user and the partner name.
 */
data class PolarJsonToken(
    @SerializedName("token") val token: String,
    @SerializedName("partner") val partner: String?
)
