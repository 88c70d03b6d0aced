package com.lanrinor.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * The data one device of the account used through the VPN.
 */
data class UsageTrackedDevice(
    @SerializedName("device_id") val deviceId: String = "",
    @SerializedName("up_bytes_used") val upBytesUsed: Long = 0,
    @SerializedName("down_bytes_used") val downBytesUsed: Long = 0
)
