/*
 * Holds a task id and status that Gson fills from the taskId and status keys, and compares by
 * both. It carries the same pair as TaskInfo but without the analysis.
 */
package com.telteno.ucf.deepfakedetection.data.model

import com.google.gson.annotations.SerializedName
import com.telteno.ucf.deepfakedetection.a.e.TaskStatus

internal class TaskState {
    @SerializedName(value = "taskId")
    lateinit var taskId: String
        private set

    @SerializedName(value = "status")
    lateinit var status: TaskStatus
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.telteno.ucf.deepfakedetection.data.model.TaskState) return false

        // Both lateinit properties must be set before equals, hashCode or toString runs, because
        // each reads them and an unset one throws.
        if (taskId != other.taskId) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = taskId.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "valueOf(taskId=$taskId, status=$status)"
    }
}
