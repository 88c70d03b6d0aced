/*
 * Lists the lifecycle states of a scheduled task, with a case-insensitive name lookup.
 */
package com.zenrivio.vsm.ui.actions

enum class SchedulerTaskState {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED;

    /**
     * True only for the three terminal outcomes, so ENQUEUED, RUNNING and BLOCKED are not
     * finished.
     */
    val isFinished: Boolean
        get() = this == SUCCEEDED || this == FAILED || this == CANCELLED

    companion object {
        // Case-insensitive lookup by name, null when no state matches
        fun getTaskState(string: String): SchedulerTaskState? {
            for (value in values()) {
                if (value.name.equals(string, true))
                    return value
            }
            return null
        }
    }
}
