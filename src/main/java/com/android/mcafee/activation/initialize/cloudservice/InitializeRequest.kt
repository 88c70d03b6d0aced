package com.android.mcafee.activation.initialize.cloudservice

import com.google.gson.annotations.SerializedName

/** Body of the initialize request. */
data class InitializeRequest(
    @SerializedName("aff_id") val affId: Int,
    @SerializedName("culture") val culture: String,
    @SerializedName("flow") val flow: String,
    @SerializedName("hardware_id") val hardwareId: String?,
    @SerializedName("software_id") val softwareId: String?,
    @SerializedName("machine_name") val machineName: String?,
    @SerializedName("activation_code") val activationCode: String?,
    @SerializedName("provision_id") val provisionId: String?
)
