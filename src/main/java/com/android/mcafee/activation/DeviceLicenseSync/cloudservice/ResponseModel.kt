/*
 * Gson response body that reads device_status from the JSON key "device_status".
 */
package com.android.mcafee.activation.DeviceLicenseSync.cloudservice

import com.google.gson.annotations.SerializedName

data class ResponseModel (
        @SerializedName("device_status")
        val device_status : String
)
