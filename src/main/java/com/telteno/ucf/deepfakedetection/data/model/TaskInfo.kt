/*
 * Holds a task id, its status and an optional image analysis, which Gson fills from the taskId,
 * status and imageAnalysis keys. The lateinit properties have no value until set. equals, hashCode
 * and toString all read them, so an instance built without those keys throws
 * UninitializedPropertyAccessException from any of the three.
 */
package com.telteno.ucf.deepfakedetection.data.model

import com.google.gson.annotations.SerializedName
import com.telteno.ucf.deepfakedetection.a.e.TaskStatus

internal class TaskInfo {
    @SerializedName(value = "taskId")
    lateinit var taskId: String
        private set

    @SerializedName(value = "status")
    lateinit var status: TaskStatus
        private set

    @SerializedName(value = "imageAnalysis")
    var imageAnalysis: AnalysisResult? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.telteno.ucf.deepfakedetection.data.model.TaskInfo) return false

        if (taskId != other.taskId) return false
        if (status != other.status) return false
        // The nested comparison goes through AnalysisResult.equals, so both scores and the face
        // list must also match.
        if (imageAnalysis != other.imageAnalysis) return false

        return true
    }

    override fun hashCode(): Int {
        var result = taskId.hashCode()
        result = 31 * result + status.hashCode()
        // A missing analysis contributes 0 to the hash.
        result = 31 * result + (imageAnalysis?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "onServiceConnected(taskId=$taskId, status=$status, imageAnalysis=$imageAnalysis)"
    }
}
