/*
 * Serializable copy of the pre-initialize query parameters, which the manager's callbacks convert
 * to JSON with Gson to record a failing request in analytics.
 */
package com.android.mcafee.activation.preinitialize

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotations give dotted JSON keys such as "utm.affid". There is no appId
 * field, so the app id is absent from the JSON.
 */
data class PreInitializeRequestModel(
    @field:SerializedName("device.os_locale") val local: String,
    @field:SerializedName("include_sd_urls") val includeSDUrls: Boolean,
    @field:SerializedName("utm.flow") val utmFlowId: String? = null,
    @field:SerializedName("utm.affid") val utmAffId: String? = null,
    @field:SerializedName("build.product_version") val buildProductVersion: String?,
    @field:SerializedName("build.store_app_id") val storeAppId: String?,
    @field:SerializedName("build.app_version") val appVersion: String?,
    @field:SerializedName("device.device_type") val deviceType: String?,  //Optional
    @field:SerializedName("device.os_platform") val deviceOSPlatform: String?, //Optional
    @field:SerializedName("device.os_version") val deviceOSVersion: String?, //Optional
    @field:SerializedName("device.os_api_level") val deviceOSApiLevel: String?
)
