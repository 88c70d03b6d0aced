/*
 * Gson-mapped usage payload: an account id plus per-device usage records, both empty by default.
 */
package com.lanrinor.sdk.model

import com.google.gson.annotations.SerializedName

data class DataUsageResponse(
    @SerializedName("account_id") val accountId: String = "",
    @SerializedName("devices") val devices: List<UsageTrackedDevice> = emptyList()
)
