/*
 * Gson model for one region in the server's JSON, linking country and region identifiers to that
 * region's VPN servers and ipsec host.
 */
package com.lanrinor.sdk.model

import com.google.gson.annotations.SerializedName

data class VpnServerResponse(
  @SerializedName("country_iso") val countryIso: String,
  @SerializedName("region_id") val id: Int,
  @SerializedName("region_name") private val regionName: String,
  @SerializedName("vpns") val vpnServers: List<ServerItem>,
  @SerializedName("ipsec") val ipsecHost: String
)
