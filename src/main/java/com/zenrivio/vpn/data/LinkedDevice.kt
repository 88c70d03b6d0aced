/*
 * Gson-mapped per-device traffic, with upload and download byte counts kept separately and
 * defaulting to zero.
 */
package com.zenrivio.vpn.data

import com.google.gson.annotations.SerializedName

data class LinkedDevice (
    @SerializedName("device_id") var deviceId: String? = null,
    @SerializedName("up_bytes_used") val upBytesUsed: Long = 0,
    @SerializedName("down_bytes_used") val downBytesUsed: Long = 0
)
