/*
 * Lists task states that Gson maps to and from their SerializedName strings.
 */
package com.telteno.ucf.deepfakedetection.a.e

import com.google.gson.annotations.SerializedName

enum class TaskStatus {
    @SerializedName(value = "PENDING")
    PENDING,
    /**
     * The JSON value uses a space here, not the underscore in IN_PROGRESS.
     */
    @SerializedName(value = "IN PROGRESS")
    IN_PROGRESS,
    @SerializedName(value = "COMPLETED")
    COMPLETED,
    @SerializedName(value = "CANCELLED")
    CANCELLED,
}
