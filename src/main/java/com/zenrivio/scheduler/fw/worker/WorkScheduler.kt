package com.zenrivio.scheduler.fw.worker

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.zenrivio.android.debug.McLog

open class WorkScheduler {

    companion object {
        private const val TAG = "OS_wkr.Scd"
    }

    /**
     * This is open so it can be overridden to supply a different WorkManager. Every operation goes
     * through it, so each call gets the instance here.
     */
    internal open fun getWorkManager(context: Context): WorkManager {
        return WorkManager.getInstance(context)
    }

    /**
     * Cancels all the workers with the given tag
     */
    fun cancelByTag(context: Context, tag: String) {
        McLog.d(TAG, "cancelByTag : $tag")
        getWorkManager(context).cancelAllWorkByTag(tag)
    }

    /**
     * Cancels all the workers of the given unique work name
     */
    fun cancelByUniqueWork(context: Context, uniqueWork: String) {
        McLog.d(TAG, "cancelByUniqueWork : $uniqueWork")
        getWorkManager(context).cancelUniqueWork(uniqueWork)
    }

    /**
     * Returns the list of all work based on a given tag
     */
    fun getWorkInfoByTag(context: Context, tag: String): List<WorkInfo>? {
        // get() blocks the calling thread until WorkManager's future completes, so this should not
        // be called on the main thread. It throws if the query fails or the thread is interrupted.
        return getWorkManager(context)
                .getWorkInfosByTag(tag)
                .get()
    }

    /**
     * Returns the list of all work for a given unique name
     */
    fun getWorkInfoForUniqueWork(context: Context, uniqueWork: String): List<WorkInfo>? {
        // This is also a blocking get(), with the same threading and exception rules as
        // getWorkInfoByTag.
        return getWorkManager(context)
                .getWorkInfosForUniqueWork(uniqueWork)
                .get()
    }

    /**
     * Method to create a unique work request chain. If the provided unique work
     * is already there then the ExistingWorkPolicy will be referred to according
     * to the value provided
     */
    private fun beginUniqueWorkChain(context: Context, uniqueName: String,
                                     existingWorkPolicy: ExistingWorkPolicy,
                                     workRequest: OneTimeWorkRequest): WorkContinuation {
        return getWorkManager(context).beginUniqueWork(uniqueName, existingWorkPolicy, workRequest)
    }

    /**
     * Method to apply each request as then according to the call passed
     */
    private fun chainSequentialRequests(workRequests: List<OneTimeWorkRequest>,
                                        continuation: WorkContinuation): WorkContinuation {
        var workContinuation: WorkContinuation = continuation
        // The loop starts at 1 because the caller already began the continuation with element 0.
        // Starting at 0 would enqueue the first request twice.
        for (index in 1 until workRequests.size) {
            workContinuation = workContinuation.then(workRequests[index])
        }
        return workContinuation
    }

    /**
     * Method to apply each request as then according to the call passed
     */
    private fun chainParallelRequests(workRequests: List<List<OneTimeWorkRequest>>,
                                      continuation: WorkContinuation): WorkContinuation {
        var workContinuation: WorkContinuation = continuation
        // Index 0 has already been passed to beginWith/beginUniqueWork by the caller, so only
        // later groups are appended. Each then() waits for the whole previous group to finish.
        for (index in 1 until workRequests.size) {
            workContinuation = workContinuation.then(workRequests[index])
        }
        return workContinuation
    }

    /**
     * Api to schedule only one work request
     */
    fun scheduleWork(context: Context, workRequest: WorkRequest) {
        McLog.d(TAG, "Scheduled Work ${workRequest.id}:$workRequest")
        getWorkManager(context).enqueue(workRequest)
    }

    /**
     * Used to schedule the work on a chain. To pass it's initial request needs to be passed
     * as WorkRequest and then according to the calls which will be passed that request as
     * continuation request will be appended
     */
    @SuppressLint("EnqueueWork")
    fun scheduleWorkContinuation(context: Context, workRequests: List<OneTimeWorkRequest>) {
        McLog.d(TAG, "scheduleWorkContinuation: ${workRequests.size}")
        // This requires a non-empty list and throws IndexOutOfBoundsException if it is empty.
        // WorkScheduleExecutorImpl checks for that before calling.
        val firstRequest = getWorkManager(context).beginWith(workRequests[0])
        // Nothing is scheduled until enqueue() runs on the final continuation. The EnqueueWork
        // lint warning is suppressed because enqueue is called on the chained value returned from
        // chainSequentialRequests.
        chainSequentialRequests(workRequests, firstRequest).enqueue()
    }

    /**
     * Used to schedule the multiple parallel work on a chain. To pass it's initial request needs to be passed
     * as WorkRequest list of lists
     */
    @SuppressLint("EnqueueWork")
    fun scheduleParallelWorkContinuation(context: Context, workRequests: List<List<OneTimeWorkRequest>>) {
        McLog.d(TAG, "scheduleParallelWorkContinuation: ${workRequests.size}")
        // The first parallel group has to exist. All requests in workRequests[0] start together
        // with no prerequisites.
        val firstRequest = getWorkManager(context).beginWith(workRequests[0])
        chainParallelRequests(workRequests, firstRequest).enqueue()
    }

    /**
     * Used to schedule the work on a chain. To pass it's initial request needs to be passed
     * as WorkRequest and then according to the calls which will be passed that request as
     * continuation request will be appended
     */
    fun scheduleUniqueWorkContinuation(context: Context, uniqueName: String,
                                       existingWorkPolicy: ExistingWorkPolicy,
                                       workRequests: List<OneTimeWorkRequest>) {
        McLog.d(TAG, "scheduleUniqueWorkContinuation : ${workRequests.size}")
        val firstRequest = beginUniqueWorkChain(context, uniqueName, existingWorkPolicy, workRequests[0])
        chainSequentialRequests(workRequests, firstRequest).enqueue()
    }

    /**
     * Used to schedule the multiple parallel work on a chain. To pass it's initial request needs to be passed
     * as WorkRequest list of lists
     */
    @SuppressLint("EnqueueWork")
    fun scheduleUniqueParallelWorkContinuation(context: Context, uniqueName: String,
                                               existingWorkPolicy: ExistingWorkPolicy,
                                               workRequests: List<List<OneTimeWorkRequest>>) {
        McLog.d(TAG, "scheduleUniqueWorkContinuation : ${workRequests.size}")
        // This calls beginUniqueWork directly because beginUniqueWorkChain accepts only a single
        // request, not a list.
        val firstRequest = getWorkManager(context).beginUniqueWork(uniqueName, existingWorkPolicy,
                workRequests[0])
        chainParallelRequests(workRequests, firstRequest).enqueue()
    }

    /**
     * Api to register any worker which can run only once
     */
    fun beginUniqueOneTimeWork(context: Context, uniqueName: String,
                               existingWorkPolicy: ExistingWorkPolicy,
                               workRequest: OneTimeWorkRequest) {
        McLog.d(TAG, "beginUniqueOneTimeWork: ${workRequest.id}:$workRequest")
        // The policy decides what happens if work already exists under uniqueName, for example
        // REPLACE or KEEP.
        beginUniqueWorkChain(context, uniqueName, existingWorkPolicy, workRequest).enqueue()
    }

    /**
     * Api to register any worker which can run recursively for given periodic interval
     */
    fun beginUniquePeriodicWork(context: Context,
                                uniqueName: String,
                                existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy,
                                workRequest: PeriodicWorkRequest) {
        McLog.d(TAG, "beginUniquePeriodicWork: ${workRequest.id}:$workRequest")
        getWorkManager(context)
                .enqueueUniquePeriodicWork(uniqueName,
                        existingPeriodicWorkPolicy,
                        workRequest)
    }

}
