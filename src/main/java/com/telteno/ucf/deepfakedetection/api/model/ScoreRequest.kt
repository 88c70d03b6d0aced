package com.telteno.ucf.deepfakedetection.api.model

import com.google.gson.annotations.SerializedName

/**
 * JSON body of a score request for an image on the web: the image's URL and the id of the task
 * that the result is fetched and cancelled under.
 */
data class ScoreRequest(
    @SerializedName(value = "imageUrl") val imageUrl: String,
    @SerializedName(value = "taskId") val taskId: String,
)
