/*
 * Holds a region answer parsed by Gson: ISO code, id, VPN server list and IPsec host. regionName
 * is private, so it has no public getter.
 */
package com.lanrinor.sdk.model

import com.google.gson.annotations.SerializedName
import com.lanrinor.pub.aidl.VpnServerItem

data class RegionResponse(
    @SerializedName("country_iso") val countryIso: String,
    @SerializedName("region_id") val id: Int,
    @SerializedName("region_name") private val regionName: String,
    @SerializedName("vpns") val servers: List<VpnServerItem>,
    @SerializedName("ipsec") val ipsecHost: String
)
