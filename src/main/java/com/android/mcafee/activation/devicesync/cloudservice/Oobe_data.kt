package com.android.mcafee.activation.devicesync.cloudservice

import com.google.gson.annotations.SerializedName

/** Out-of-box setup state reported with a device sync: whether it finished and when. */
data class Oobe_data(
    @SerializedName("oobe_completed")
    val oobe_completed: Boolean?,

    @SerializedName("oobe_completed_on")
    val oobe_completed_on: Long?
)
