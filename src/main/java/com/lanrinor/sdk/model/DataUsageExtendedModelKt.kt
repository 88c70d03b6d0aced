/*
 * Builds a fresh DataUsageExtendedModel from a usage response and user info, ignoring the
 * receiver's own field values.
 */
@file:JvmName("DataUsageExtendedModelKt")

package com.lanrinor.sdk.model

/**
 * Converts DataUsageResponse + UserInfo to DataUsageExtendedModel.
 */
fun DataUsageExtendedModel.toModel(
    dataUsageResponse: DataUsageResponse, userInfo: UserInfo
): DataUsageExtendedModel {
    // total data used in bytes
    val totalDataUsedBytes = dataUsageResponse.devices.fold(0L) { acc, device ->
        acc + (device.downBytesUsed + device.upBytesUsed)
    }
    // Remaining is the limit minus every device's summed down and up bytes: a limit of 1000 with
    // devices using 300 and 200 gives 500, and usage past the limit goes negative.
    return DataUsageExtendedModel(
        isDataUnlimited = userInfo.isDataUnlimited,
        dataLimitBytes = userInfo.dataLimitBytes,
        remainingDataBytes = userInfo.dataLimitBytes - totalDataUsedBytes,
        devices = dataUsageResponse.devices
    )
}
