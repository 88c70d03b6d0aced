/*
 * Holds the settings block plus the id and version strings read from a config_info JSON object.
 */
package com.android.mcafee.activation.configuration.cloudservice

import com.google.gson.annotations.SerializedName

data class ConfigInfo(
    @SerializedName("settings")
    val settings: Settings,
    @SerializedName("id")
    val id: String ="",
    @SerializedName("version")
    val version: String = "",
)
