/*
 * Records the wall-clock start and end of a notified task and its final TaskState. toString
 * reports the duration.
 */
package com.zenrivio.scheduler.fw.executors

/** When a notified task started and ended, and how it ended; for the log. */
class TaskStatistics {
    private var startTime = 0L
    private var endTime = 0L
    private var completionState: TaskState? = null

    fun startedExecution() {
        startTime = System.currentTimeMillis()
    }

    fun setTaskCancelled() {
        setTaskCompletionState(TaskState.CANCELLED)
    }

    fun setTaskCompletionState(state: TaskState) {
        endTime = System.currentTimeMillis()
        completionState = state
    }

    override fun toString(): String {
        // The duration is -1 unless both times are set and the end is not before the start. For
        // example, start 1000 and end 1250 give 250, and no start gives -1.
        val duration = if (startTime > 0 && endTime >= startTime) endTime - startTime else -1
        return "TaskStatistics[state:$completionState, started:$startTime, ended:$endTime, tookMs:$duration]"
    }
}
