package com.telteno.ucf.deepfakedetection.api.model

import com.google.gson.annotations.SerializedName
import com.telteno.ucf.deepfakedetection.a.e.TaskStatus

/**
 * Answer to a score request or a score fetch: the task, its status and, once it is completed,
 * the scores of the analysed image. Scores left out of the JSON read as 0.0.
 */
data class ScoreResponse(
    @SerializedName(value = "taskId") val taskId: String = "",
    @SerializedName(value = "status") val status: TaskStatus = TaskStatus.PENDING,
    @SerializedName(value = "imageAnalysis") val imageAnalysis: ImageAnalysis? = null,
) {
    /** The scores of a completed analysis. */
    data class ImageAnalysis(
        @SerializedName(value = "deepfakeScore") val deepfakeScore: Double = 0.0,
        @SerializedName(value = "aiGeneratedScore") val aiGeneratedScore: Double = 0.0,
    )
}
