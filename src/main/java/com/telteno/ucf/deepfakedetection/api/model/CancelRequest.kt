package com.telteno.ucf.deepfakedetection.api.model

import com.google.gson.annotations.SerializedName

/**
 * JSON body of a cancel request: the id of the task to cancel.
 */
data class CancelRequest(
    @SerializedName(value = "taskId") val taskId: String,
)
