package com.telteno.ucf.smarttask

/**
 * A task that the app asks the user to do, for example to turn protection back on or to grant a
 * permission that was lost. One task of each [TaskId] is listed at most.
 */
data class SmartTask(val id: TaskId, val createdAt: Long = System.currentTimeMillis()) {

    enum class TaskId {
        AV_OFF,
        INFECTION_DETECTED,
        LOST_ACCESSIBILITY_PERMISSION,
        CHROME_ACCESSIBILITY_PERMISSION,
        CHROME_OVERLAY_PERMISSION,
    }
}
