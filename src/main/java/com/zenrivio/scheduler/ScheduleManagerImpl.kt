/*
 * Implements ScheduleManager by routing each scheduling request to ScheduleExecutor according to
 * its schedule type, and by forwarding completion results to NotifiedExecutionManager.
 * Cancellation touches both: the executor cancels the scheduled work by tag or by unique name.
 * Each matching task is also cancelled in NotifiedExecutionManager through a TaskDetail built from
 * its UUID. Task lookups are delegated straight to the executor.
 */
package com.zenrivio.scheduler

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.scheduler.fw.ScheduleExecutor
import com.zenrivio.scheduler.fw.executors.NotifiedExecutionManager
import com.zenrivio.sdk.scheduler.OneTimeScheduleContinuationParallelRequest
import com.zenrivio.sdk.scheduler.OneTimeScheduleContinuationRequest
import com.zenrivio.sdk.scheduler.OneTimeScheduleRequest
import com.zenrivio.sdk.scheduler.PeriodicScheduleRequest
import com.zenrivio.sdk.scheduler.Request
import com.zenrivio.sdk.scheduler.ScheduleManager
import com.zenrivio.sdk.scheduler.ScheduleType
import com.zenrivio.sdk.scheduler.TaskDetail
import com.zenrivio.sdk.scheduler.TaskInfo
import com.zenrivio.sdk.scheduler.TaskResult
import com.zenrivio.sdk.scheduler.TaskToCancel

class ScheduleManagerImpl(
    mContext: Context,
    mNotifiedExecutionManager: NotifiedExecutionManager,
    mScheduleManager: ScheduleExecutor
): ScheduleManager{
    private val scheduleExecutor: ScheduleExecutor = mScheduleManager
    private val notifiedExecutionManager: NotifiedExecutionManager = mNotifiedExecutionManager

    override fun scheduleRequest(scheduleRequest: Request) {
        McLog.d(LOG_TAG,"scheduleRequest is invoked")

        // Each type is cast to its matching request subclass, so a request whose declared type
        // disagrees with its actual class fails with a ClassCastException.
        when (scheduleRequest.scheduleType) {
            ScheduleType.PERIODIC -> scheduleExecutor.schedulePeriodicRequest(scheduleRequest as PeriodicScheduleRequest)
            ScheduleType.ONE_TIME -> scheduleExecutor.scheduleOneTimeRequest(scheduleRequest as OneTimeScheduleRequest)
            ScheduleType.ONE_TIME_CONTINUATION -> scheduleExecutor.scheduleOneTimeContinuationRequest(scheduleRequest
                    as OneTimeScheduleContinuationRequest)
            ScheduleType.ONE_TIME_CONTINUATION_WITH_PARALLEL -> scheduleExecutor.scheduleOneTimeContinuationParallelRequest(scheduleRequest
                    as OneTimeScheduleContinuationParallelRequest)
        }
    }

    override fun onTaskCompleted(taskResult: TaskResult) {
        McLog.d(LOG_TAG,"onTaskCompleted is invoked for $taskResult")
        notifiedExecutionManager.onTaskCompletionStateReceived(taskResult)
    }

    override fun cancel(taskToCancel: TaskToCancel) {
        // A valid tag wins over a valid unique work name when both are set. If neither is valid
        // the result is null and nothing is cancelled anywhere.
        val taskInfoList = when{
            taskToCancel.hasValidTag -> {
                McLog.i(LOG_TAG,"Cancelling task by tag:${taskToCancel.byTag!!}")
                // The task list is fetched before cancelByTag runs, because also executes only
                // after getTaskInfoByTag returns. The tasks to stop in NotifiedExecutionManager
                // are therefore known before the executor cancels them.
                getTaskInfoByTag(taskToCancel.byTag!!).also {
                    scheduleExecutor.cancelByTag(taskToCancel.byTag!!)
                }
            }
            taskToCancel.hasValidUniqueWork -> {
                McLog.i(LOG_TAG,"Cancelling task by uniqueWork:${taskToCancel.byUniqueWork!!}")
                getTaskInfoUniqueTask(taskToCancel.byUniqueWork!!).also {
                    scheduleExecutor.cancelByUniqueWork(taskToCancel.byUniqueWork!!)
                }
            }
            else -> null
        }
        taskInfoList?.let {
            cancelRunningTasks(it)
        }
    }

    /**
     * Only the UUID identifies each task here; the other TaskDetail fields are passed as null and
     * an empty string.
     */
    private fun cancelRunningTasks(taskInfoList: List<TaskInfo>) {
        taskInfoList.forEach {
            val taskDetail = TaskDetail(null, it.uuidAsString,
                "")
            McLog.d(LOG_TAG,"Cancelling from Running executor:$taskDetail")
            notifiedExecutionManager.cancelProgressingTask(taskDetail)
        }
    }

    override fun getTaskInfoByTag(tag: String): List<TaskInfo> {
        return scheduleExecutor.getWorkInfoByTag(tag)
    }

    override fun getTaskInfoUniqueTask(uniqueTaskName: String): List<TaskInfo> {
        return scheduleExecutor.getWorkInfoUniqueTask(uniqueTaskName)
    }

    companion object {

        private val LOG_TAG = "OS_ManagerImpl"
    }
}
