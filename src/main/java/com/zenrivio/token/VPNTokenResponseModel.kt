/*
 * Gson model of the VPN token response; vpn_token is null when the field is absent.
 */
package com.zenrivio.token

import com.google.gson.annotations.SerializedName

data class VPNTokenResponseModel(
    @SerializedName("vpn_token")
    val vpn_token: String?
)
