package com.lanrinor.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a user's data allowance; with the defaults, an empty instance reads as limited
 * with zero bytes left.
 */
data class DataUsageExtendedModel(
    @SerializedName("is_data_unlimited")
    var isDataUnlimited: Boolean = false,

    // data limit in bytes
    @SerializedName("data_limit_bytes") var dataLimitBytes: Long = 0,

    // remaining data in bytes
    @SerializedName("remaining_data_bytes")
    var remainingDataBytes: Long = 0,

    // devices information for a given user
    @SerializedName("devices") val devices: List<UsageTrackedDevice> = emptyList()
)
