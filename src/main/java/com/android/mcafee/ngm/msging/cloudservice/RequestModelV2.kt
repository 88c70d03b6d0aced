package com.android.mcafee.ngm.msging.cloudservice

import com.google.gson.annotations.SerializedName

/**
 * The state of the app and device that the messaging service picks the dashboard cards by.
 */
data class RequestModelV2(
    @SerializedName("global_reference_id") val globalReferenceId: String?,
    @SerializedName("provision_id") val provisionId: String?,
    @SerializedName("app_id") val appId: String?,
    @SerializedName("aff_id") val affId: String?,
    @SerializedName("product_version") val productVersion: String?,
    @SerializedName("id_protection_status") val idProtectionStatus: String?,
    @SerializedName("vpn_status") val vpnStatus: String?,
    @SerializedName("is_vpn_setup_complete") val isVpnSetupComplete: String?,
    @SerializedName("csp_id") val cspId: String?,
    @SerializedName("device_os") val deviceOs: String,
    @SerializedName("device_category") val deviceCategory: String,
    @SerializedName("vpn_preference") val vpnPreference: String?,
    @SerializedName("event_code") val eventCode: String?,
    @SerializedName("notification_status") val notificationStatus: String?,
    @SerializedName("network_type") val networkType: String,
    @SerializedName("vpn_status_on_the_device") val vpnStatusOnTheDevice: String?,
    @SerializedName("is_location_on") val isLocationOn: String?,
    @SerializedName("pi_monitoring") val pIMonitoring: String?,
    @SerializedName("si_monitoring") val sIMonitoring: String?,
    @SerializedName("ww_breaches_found") val wwBreachesFound: String?,
    @SerializedName("ww_breaches_not_found") val wwBreachesNotFound: String?,
    @SerializedName("scan_skipped") val scanSkipped: String?,
    @SerializedName("wf_security_status") val wfSecurityStatus: String?,
    @SerializedName("device_permissions") val devicePermissions: String?,
    @SerializedName("vs_status") val vsStatus: String?,
    @SerializedName("vs_threats") val vsThreats: String?,
    @SerializedName("sb_setup_status") val sbSetupStatus: String?,
    @SerializedName("product_vs_status") val productVsStatus: String?,
    @SerializedName("product_wf_status") val productWfStatus: String?,
    @SerializedName("product_sb_status") val productSbStatus: String?
)
