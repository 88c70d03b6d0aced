package com.android.mcafee.activation.devicesync.cloudservice

import com.google.gson.annotations.SerializedName

/** Whether the app came preinstalled on the device, and by which partner. */
data class Preinstall_data(
    @SerializedName("is_preinstalled")
    val is_preinstalled: Boolean?,

    @SerializedName("partner_id")
    val partner_id: String?
)
