/*
 * Pairs an image URL with a task id under the JSON keys imageUrl and taskId, and compares by value
 * over both strings.
 */
package com.telteno.ucf.deepfakedetection.data.model

import com.google.gson.annotations.SerializedName

internal class HomeAction(
    @SerializedName(value = "imageUrl")
    val imageUrl: String,
    @SerializedName(value = "taskId")
    val taskId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.telteno.ucf.deepfakedetection.data.model.HomeAction) return false

        if (imageUrl != other.imageUrl) return false
        if (taskId != other.taskId) return false

        return true
    }

    override fun hashCode(): Int {
        // Multiplying by 31 before adding the second hash makes order matter. ("a","b") hashes to
        // 31*97+98 = 3105, while ("b","a") hashes to 31*98+97 = 3135.
        var result = imageUrl.hashCode()
        result = 31 * result + taskId.hashCode()
        return result
    }

    override fun toString(): String {
        return "performGlobalHomeAction(imageUrl=$imageUrl, taskId=$taskId)"
    }
}
