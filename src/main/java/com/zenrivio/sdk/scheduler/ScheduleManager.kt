package com.zenrivio.sdk.scheduler

/**
 * Schedules background tasks and keeps track of them.
 */
interface ScheduleManager {

    /** Schedules the request (one-time, periodic or a chain). */
    fun scheduleRequest(scheduleRequest: Request)

    /** A scheduled task reports its result. */
    fun onTaskCompleted(taskResult: TaskResult)

    fun cancel(taskToCancel: TaskToCancel)

    fun getTaskInfoByTag(tag: String): List<TaskInfo>

    fun getTaskInfoUniqueTask(uniqueTaskName: String): List<TaskInfo>
}
