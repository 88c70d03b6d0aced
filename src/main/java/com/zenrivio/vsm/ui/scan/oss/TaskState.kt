package com.zenrivio.vsm.ui.scan.oss

/**
 * The state of a scheduled scan task.
 */
enum class TaskState {
    IDLE,
    EXECUTING,
    ALREADY_IN_PROGRESS,
    COMPLETED,
    STOPPED,
    CANCELLED,
    FAILED
}
