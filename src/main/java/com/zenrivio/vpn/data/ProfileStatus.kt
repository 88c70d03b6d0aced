package com.zenrivio.vpn.data

import com.google.gson.annotations.SerializedName

/**
 * The VPN profile's account status as the token service reports it; the app stores its ordinal.
 */
enum class ProfileStatus {
    @SerializedName("normal") NORMAL,
    @SerializedName("limit_reached") LIMIT_REACHED
}
