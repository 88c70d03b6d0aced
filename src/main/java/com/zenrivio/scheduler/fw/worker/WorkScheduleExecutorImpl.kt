/*
 * Translates scheduler SDK requests into WorkManager work requests and hands them to
 * WorkScheduler, and turns WorkManager status back into TaskInfo. Each schedule method builds its
 * requests with WorkOneTimeRequestBuilder or WorkPeriodicRequestBuilder and logs each one through
 * ScheduleLogger. It then uses the unique-work call when both a unique name and an existing-work
 * policy resolve, and the plain enqueue call otherwise. Continuation methods keep the input order,
 * so the chain runs in the order given. Query methods read status synchronously and map each
 * WorkInfo to a TaskInfo.
 */
package com.zenrivio.scheduler.fw.worker

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import com.zenrivio.android.debug.McLog
import com.zenrivio.scheduler.fw.ScheduleExecutor
import com.zenrivio.scheduler.fw.worker.builder.WorkOneTimeRequestBuilder
import com.zenrivio.scheduler.fw.worker.builder.WorkOneTimeRequestBuilder.Companion.getExistingWorkPolicy
import com.zenrivio.scheduler.fw.worker.builder.WorkOneTimeRequestBuilder.Companion.getUniqueName
import com.zenrivio.scheduler.fw.worker.builder.WorkPeriodicRequestBuilder
import com.zenrivio.scheduler.logger.ScheduleLogger
import com.zenrivio.sdk.scheduler.OneTimeScheduleContinuationParallelRequest
import com.zenrivio.sdk.scheduler.OneTimeScheduleContinuationRequest
import com.zenrivio.sdk.scheduler.OneTimeScheduleRequest
import com.zenrivio.sdk.scheduler.PeriodicScheduleRequest
import com.zenrivio.sdk.scheduler.TaskInfo
import com.zenrivio.sdk.scheduler.TaskState

/**
 * Every WorkManager call goes through mWorkManager with mContext passed along, so a WorkScheduler
 * subclass overriding getWorkManager can supply a different WorkManager instance.
 */
internal class WorkScheduleExecutorImpl(private val mContext: Context,
                                        private val mWorkManager: WorkScheduler)
    : ScheduleExecutor {

    companion object {
        private const val TAG = "OS_Wrk.Scheduler"
    }

    /**
     * Keys whose Data value is null are left out, so the returned map only ever holds non-null
     * values.
     */
    private fun Data.toDataMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        keyValueMap.forEach {
            (key, value) -> if (value != null) map[key] = value
        }
        return map
    }

    private fun WorkInfo.toTaskInfo(): TaskInfo {
        return TaskInfo(state = TaskState.getTaskState(state.name),
                        uuidAsString = id.toString(),
                        progress = progress.toDataMap(),
                        output = outputData.toDataMap(),
                        tags = tags,
                        runAttemptCount = runAttemptCount)
    }

    /**
     * A null list from the scheduler gives an empty list rather than null.
     */
    private fun List<WorkInfo>?.toTaskInfoList(): List<TaskInfo> {
        val taskInfoList: MutableList<TaskInfo> = mutableListOf()
        this?.forEach {
            taskInfoList.add(it.toTaskInfo())
        }
        return taskInfoList
    }

    override fun cancelByTag(tag: String) {
        mWorkManager.cancelByTag(mContext, tag)
    }

    override fun cancelByUniqueWork(uniqueWork: String) {
        mWorkManager.cancelByUniqueWork(mContext, uniqueWork)
    }

    /**
     * Blocks until WorkManager answers, because WorkScheduler calls get() on the returned future.
     */
    override fun getWorkInfoByTag(tag: String): List<TaskInfo> {
        val workInfoList = mWorkManager.getWorkInfoByTag(mContext, tag)
        McLog.d(TAG, "getWorkInfoByTag($tag):${workInfoList}")
        return workInfoList.toTaskInfoList()
    }

    override fun getWorkInfoUniqueTask(uniqueTaskName: String): List<TaskInfo> {
        val workInfoList = mWorkManager.getWorkInfoForUniqueWork(mContext, uniqueTaskName)
        McLog.d(TAG, "getWorkInfoUniqueTask($uniqueTaskName):$workInfoList")
        return workInfoList.toTaskInfoList()
    }

    override fun scheduleOneTimeContinuationParallelRequest(scheduleRequest: OneTimeScheduleContinuationParallelRequest) {
        McLog.d(TAG, "scheduleOneTimeContinuationParallelRequest is invoked:$scheduleRequest")
        val scheduledRequests = scheduleRequest.scheduledContinuationRequests
        // WorkScheduler reads workRequests[0] to start the chain, so an empty list would fail
        // there; returning early avoids that.
        if (scheduledRequests.isEmpty()) {
            McLog.d(TAG, "scheduleOneTimeContinuationParallelRequest: Empty request received do discarding")
            return
        }
        val configuration = scheduleRequest.oneTimeSchedulerConfiguration
        val existingPolicy = getExistingWorkPolicy(configuration?.existingOneTimePolicy)
        val uniqueName = getUniqueName(configuration?.uniqueName)
        // Stays empty for the first group, so its requests are logged with no predecessor.
        var previousRequestId = ""
        val workRequest = mutableListOf<MutableList<OneTimeWorkRequest>>()

        scheduledRequests.forEachIndexed { workReqIndex, workRequests ->
            val workList = mutableListOf<OneTimeWorkRequest>()
            // Keys of this parallel group, logged as predecessors of the next group
            var currentRequestIds = ""
            // The index always equals the list's current size, so each add appends and the group
            // keeps its input order.
            workRequests.forEachIndexed { index, request ->
                workList.add(index, WorkOneTimeRequestBuilder(request, configuration)
                    .prepare() as OneTimeWorkRequest)

                ScheduleLogger.schedule(request.notificationKey,
                        scheduleRequest.scheduleType,
                        previousRequestId, uniqueName, existingPolicy?.name)

                // Builds a comma-terminated key list; for example, keys A and B give "A,B,".
                currentRequestIds = "$currentRequestIds${request.notificationKey},"
            }
            workRequest.add(workReqIndex, workList)
            // The next group logs "A,B," as its predecessors, which matches WorkScheduler starting
            // each later group only after the whole earlier group.
            previousRequestId = currentRequestIds
        }

        // Both values must be non-null for the unique path; if either is missing, the chain is
        // enqueued without a name and no existing-work policy applies.
        if (uniqueName != null && existingPolicy != null) {
            mWorkManager.scheduleUniqueParallelWorkContinuation(mContext,
                 uniqueName, existingPolicy, workRequest)
        } else {
            mWorkManager.scheduleParallelWorkContinuation(mContext, workRequest)
        }
    }

    override fun scheduleOneTimeContinuationRequest(scheduleRequest: OneTimeScheduleContinuationRequest) {
        McLog.d(TAG, "scheduleOneTimeContinuationRequest is invoked:$scheduleRequest")
        val scheduledRequests = scheduleRequest.scheduledContinuationRequest
        if (scheduledRequests.isEmpty()) {
            McLog.d(TAG, "scheduleOneTimeContinuationRequest: Empty request received do discarding")
            return
        }
        val configuration = scheduleRequest.oneTimeSchedulerConfiguration
        val existingPolicy = getExistingWorkPolicy(configuration?.existingOneTimePolicy)
        val uniqueName = getUniqueName(configuration?.uniqueName)
        // Each request logs the key of the request before it; for keys A, B and C, A logs "", B
        // logs "A" and C logs "B".
        var previousRequestId = ""

        val workList = mutableListOf<OneTimeWorkRequest>()
        scheduledRequests.forEachIndexed { index, request ->
            workList.add(index, WorkOneTimeRequestBuilder(request, configuration)
                .prepare() as OneTimeWorkRequest)

            ScheduleLogger.schedule(request.notificationKey,
                    scheduleRequest.scheduleType,
                    previousRequestId, uniqueName, existingPolicy?.name)

            previousRequestId = request.notificationKey
        }

        if (uniqueName != null && existingPolicy != null) {
            mWorkManager.scheduleUniqueWorkContinuation(mContext,
                uniqueName, existingPolicy, workList)
        } else {
            mWorkManager.scheduleWorkContinuation(mContext, workList)
        }
    }

    override fun scheduleOneTimeRequest(scheduleRequest: OneTimeScheduleRequest) {
        McLog.d(TAG, "scheduleOneTimeRequest is invoked:$scheduleRequest")
        val configuration = scheduleRequest.oneTimeSchedulerConfiguration
        // Here the builder instance resolves the unique name and policy, while the continuation
        // methods call the companion helpers on the shared configuration.
        val requestBuilder = WorkOneTimeRequestBuilder(scheduleRequest, configuration)
        val workRequest = requestBuilder.prepare()
        val uniqueName = requestBuilder.getUniqueName()
        val existingPolicy = requestBuilder.getExistingWorkPolicy()
        ScheduleLogger.schedule(scheduleRequest.notificationKey,
                scheduleRequest.scheduleType, uniqueName, existingPolicy?.name)

        // The cast to OneTimeWorkRequest happens only on the unique path, because
        // beginUniqueOneTimeWork needs that type and scheduleWork accepts any WorkRequest.
        if (uniqueName != null && existingPolicy != null) {
            mWorkManager.beginUniqueOneTimeWork(mContext,
                    uniqueName, existingPolicy, workRequest as OneTimeWorkRequest)
        } else {
            mWorkManager.scheduleWork(mContext, workRequest)
        }
    }

    override fun schedulePeriodicRequest(scheduleRequest: PeriodicScheduleRequest) {
        val periodicConfiguration = scheduleRequest.periodicSchedulerConfiguration
        val requestBuilder = WorkPeriodicRequestBuilder(scheduleRequest, periodicConfiguration)
        val workRequest = requestBuilder.prepare()
        val uniqueName = requestBuilder.getUniqueName()
        val existingWorkPolicy = requestBuilder.getExistingWorkPolicy()
        ScheduleLogger.schedule(scheduleRequest.notificationKey,
                scheduleRequest.scheduleType, uniqueName, existingWorkPolicy?.name)
        // With a name and a policy, the work is enqueued as unique periodic work under that name;
        // otherwise scheduleWork enqueues it unnamed, so repeated calls add more periodic work.
        if (uniqueName != null && existingWorkPolicy != null) {
            mWorkManager.beginUniquePeriodicWork(mContext,
                    uniqueName, existingWorkPolicy, workRequest as PeriodicWorkRequest)
        } else {
            mWorkManager.scheduleWork(mContext, workRequest)
        }
    }
}
