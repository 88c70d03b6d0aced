/*
 * Holds one settings entry, whose fields map to the JSON keys setting, setting_id and
 * setting_name. The setting field carries JSON text.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice

import com.google.gson.annotations.SerializedName

@Deprecated("This class is marked for deletion")
data class Setting(
    @SerializedName("setting") val setting: String,
    @SerializedName("setting_id") val setting_id : String,
    @SerializedName("setting_name") val setting_name : String)
