/*
 * Body of the VPN token request, holding a single access_token field.
 */
package com.zenrivio.token

import com.google.gson.annotations.SerializedName

data class VPNTokenRequestBody(
    @SerializedName("access_token")
    val access_token: String = ""
)
