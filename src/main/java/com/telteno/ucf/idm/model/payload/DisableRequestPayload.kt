package com.telteno.ucf.idm.model.payload

import com.google.gson.annotations.SerializedName

/** Whether the server asks the device to disable identity monitoring, and why. */
data class DisableRequestPayload(
    @SerializedName("disable_requested") val disableRequested: Boolean,
    @SerializedName("reason") val reason: String?
)
