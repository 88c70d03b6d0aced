package com.zenrivio.sdk.scheduler

/**
 * Task status of the scheduled job
 *
 * <pre>
 * ENQUEUED    -> Task was successfully enqueued.
 *
 * RUNNING     -> Task is running.
 *
 * SUCCEEDED   -> Task has finished execution and succeeded.
 *
 * FAILED      -> Task has finished execution and failed.
 *
 * BLOCKED     -> Task has been blocked.
 *
 * CANCELLED   -> Task has been cancelled.
 * </pre>
 */
enum class TaskState {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED;

    /**
     * BLOCKED, ENQUEUED and RUNNING count as unfinished, so a blocked task can still run later.
     */
    val isFinished: Boolean
        /**
         * Utility method to check if a Task has reached a terminal state.
         *
         * Possible terminal states:
         * <pre>
         * #SUCCEEDED
         * #FAILED
         * #CANCELLED
         * </pre>
         *
         * @return `true` if the state is terminal
         */
        get() = this == SUCCEEDED || this == FAILED || this == CANCELLED

    companion object {
        /**
         * An unknown or empty name falls back to ENQUEUED, so bad input reads as a pending task,
         * not a failure.
         */
        fun getTaskState(string: String): TaskState {
            for (state in values()) {
                if (state.name.equals(string, true)) {
                    return state
                }
            }
            return ENQUEUED
        }
    }
}
