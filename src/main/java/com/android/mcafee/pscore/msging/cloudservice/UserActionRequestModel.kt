package com.android.mcafee.pscore.msging.cloudservice

import com.google.gson.annotations.SerializedName

/**
 * The protection actions the user has taken on this device and when, sent to the protection score
 * service.
 */
data class UserActionRequestModel(
    @SerializedName("action_time")
    val actionTime: Long,

    @SerializedName("vpn_setup_status")
    val VPNSetupStatus: Boolean,

    @SerializedName("vpn_setup_time")
    val VPNSetupTime: Long,

    @SerializedName("scan_network_status")
    val scanNetworkStatus: Boolean,

    @SerializedName("scan_network_time")
    val scanNetworkTime: Long,

    @SerializedName("av_scan_status")
    val avScanStatus: Boolean,

    @SerializedName("av_scan_time")
    val avScanTime: Long,

    @SerializedName("safe_browsing_status")
    val safeBrowsingStatus: Boolean,

    @SerializedName("safe_browsing_time")
    val safeBrowsingTime: Long,

    @SerializedName("location_permission_status")
    val locationPermissionStatus: Boolean,

    @SerializedName("location_permission_time")
    val locationPermissionTime: Long
)
