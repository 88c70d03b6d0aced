/*
 * Carries asset notification settings that Gson maps to upper-case snake_case JSON names, with
 * every flag held as a nullable string rather than a boolean.
 */
package com.zenrivio.vzwmms.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so an empty instance can be built.
 */
data class AssetPayloadRequest(
    @SerializedName("EMAIL_ADDRESS")
    var EMAILADDRESS: String? =null,
    @SerializedName("DWS_MONITOR_FLAG")
    var DWSMONITORFLAG: String? = null ,
    @SerializedName("ASSET_TYPE")
    var ASSETTYPE: String? = null ,
    @SerializedName("EMAIL_ENABLED")
    var EMAILENABLED: String? = null ,
    @SerializedName("PUSH_ENABLED")
    var PUSHENABLED: String? = null ,
    @SerializedName("APPLICATION_TYPE")
    var APPLICATIONTYPE: String? = null
)
