package com.lanrinor.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * The state of the VPN account as the API reports it.
 */
enum class AccountStatus {
    @SerializedName("active") ACTIVE,
    @SerializedName("suspended") SUSPENDED,
    @SerializedName("expired") EXPIRED,
    @SerializedName("disabled") DISABLED,
    @SerializedName("limit_reached") LIMIT_REACHED
}
