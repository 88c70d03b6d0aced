package com.telteno.ucf.deepfakedetection.api.model

import com.google.gson.annotations.SerializedName
import com.telteno.ucf.deepfakedetection.a.e.TaskStatus

/**
 * Answer to a cancel request: the task and the status it ended in.
 */
data class CancelResponse(
    @SerializedName(value = "taskId") val taskId: String? = null,
    @SerializedName(value = "status") val status: TaskStatus? = null,
)
