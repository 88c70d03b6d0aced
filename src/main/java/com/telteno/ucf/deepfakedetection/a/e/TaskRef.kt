/*
 * Holds the taskId string that Gson reads from the JSON key taskId.
 */
package com.telteno.ucf.deepfakedetection.a.e

import com.google.gson.annotations.SerializedName

data class TaskRef(
    @SerializedName("taskId") val taskId: String,
)
