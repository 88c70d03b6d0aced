/*
 * Top-level response wrapper whose config_info object maps onto ConfigInfo.
 */
package com.android.mcafee.activation.configuration.cloudservice

import com.google.gson.annotations.SerializedName

data class RemoteConfigResponse(
    @SerializedName("config_info")
    val configInfo: ConfigInfo
)
