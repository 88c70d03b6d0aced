/*
 * Scheduling contract over a work scheduler. It enqueues four kinds of request, cancels work by
 * tag or by unique name, and looks up TaskInfo lists by those same two keys.
 */
package com.zenrivio.scheduler.fw

import com.zenrivio.sdk.scheduler.OneTimeScheduleContinuationParallelRequest
import com.zenrivio.sdk.scheduler.OneTimeScheduleContinuationRequest
import com.zenrivio.sdk.scheduler.OneTimeScheduleRequest
import com.zenrivio.sdk.scheduler.PeriodicScheduleRequest
import com.zenrivio.sdk.scheduler.TaskInfo

/** Runs schedule requests on a work scheduler, cancels them and reports the tasks' states. */
interface ScheduleExecutor {
    fun schedulePeriodicRequest(scheduleRequest: PeriodicScheduleRequest)

    fun scheduleOneTimeRequest(scheduleRequest: OneTimeScheduleRequest)

    fun scheduleOneTimeContinuationRequest(scheduleRequest: OneTimeScheduleContinuationRequest)

    fun scheduleOneTimeContinuationParallelRequest(scheduleRequest: OneTimeScheduleContinuationParallelRequest)

    /**
     * Tags and unique-work names are separate keys, and each cancel call uses only its own kind of
     * key.
     */
    fun cancelByTag(tag: String)

    fun cancelByUniqueWork(uniqueWork: String)

    /**
     * Returns a list because several tasks can share one tag or one unique name.
     */
    fun getWorkInfoByTag(tag: String): List<TaskInfo>

    fun getWorkInfoUniqueTask(uniqueTaskName: String): List<TaskInfo>
}
