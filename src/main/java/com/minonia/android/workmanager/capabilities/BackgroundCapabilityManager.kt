/*
 * Keeps WorkManager's periodic jobs in step with the BackgroundCapability list held by the
 * CapabilityManager. Each change callback, registered at construction, reads the ids of enqueued
 * or running work tagged with the prefix and enqueues any capability that has no job yet. It then
 * cancels the jobs whose ids matched no capability. Each job runs CloudDelegatingWorker and gets
 * its capability's task class name as input data. Observers are told about each submission right
 * after the enqueue call.
 */
package com.minonia.android.workmanager.capabilities

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.minonia.android.util.Log
import com.minonia.android.workmanager.worker.CloudDelegatingWorker
import com.minonia.mobilecomponents.android.common.capabilities.background.BackgroundCapability
import com.minonia.mobilecomponents.android.common.capabilities.background.BackgroundTaskObserver
import com.minonia.mobilecomponents.android.common.capabilities.background.NetworkTypeConstraint
import com.minonia.mobilecomponents.android.common.service.CapabilityManager
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import java.util.concurrent.TimeUnit

internal class BackgroundCapabilityManager(
    private val context: Context,
    private val log: Log,
    private val capabilityManager: CapabilityManager,
) {

    companion object {
        private val LOG_TAG = "BackgroundCapabilityManager"

        /**
         * The work id is whatever follows this prefix in a tag, so the tag
         * "BackgroundCapability.sync" maps back to the id "sync".
         */
        const val TAG_PREFIX_WORKER_ID = "BackgroundCapability."

        /**
         * Sent to observers as soon as the enqueue call returns, not once the work has run.
         */
        const val WORKER_ENQUEUE_RESULT = "SUCCESS"
    }

    /**
     * Duplicates are kept out by registerBackgroundTaskObserver, so each observer is called at
     * most once per submission.
     */
    @VisibleForTesting
    val backgroundTaskObservers = ArrayList<BackgroundTaskObserver>()

    /**
     * Only later change notifications trigger a sync, because nothing here calls
     * onCapabilitiesUpdated at construction.
     */
    init {
        capabilityManager.registerOnChange {
            onCapabilitiesUpdated()
        }
    }

    @ExcludeNotGeneratedFromCodeCoverage
    internal fun getWorkManagerInstance(): WorkManager = WorkManager.getInstance(context)

    /**
     * The repeat interval is read as milliseconds.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    internal fun createPeriodicWorkRequestBuilder(repeatInterval: Long) =
        PeriodicWorkRequest.Builder(
            CloudDelegatingWorker::class.java, repeatInterval, TimeUnit.MILLISECONDS
        )

    @ExcludeNotGeneratedFromCodeCoverage
    internal fun createDataBuilder() = Data.Builder()

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun onCapabilitiesUpdated() {
        log.d(LOG_TAG, "onCapabilitiesUpdated")
        // This list works as a set difference: each id that a capability claims is removed, and
        // whatever remains is cancelled. For example, registered [a, b] and capabilities [b, c]
        // enqueue c, keep b and cancel a.
        val registeredWorkIds: MutableList<String> =
            getRegisteredWorkIdsBelongsToBackgroundCapability().toMutableList()
        val registeredBackgroundCapabilities =
            capabilityManager.fetchCapabilities(BackgroundCapability::class.java)
        registeredBackgroundCapabilities.forEach { capability ->
            val capabilityId = capability.backgroundWorkId
            log.d(LOG_TAG, "registerOnChange, capability = $capabilityId")
            // Ids are only removed from this list and never added to it. If a capability id
            // appears twice, the second copy is enqueued again, and the KEEP policy then leaves
            // the existing job in place.
            if (registeredWorkIds.contains(capabilityId).not()) {
                registerCapability(capability)
            } else registeredWorkIds.remove(capabilityId)
        }
        registeredWorkIds.forEach { workerId ->
            cancelRequestWorker(workerId)
        }
    }

    fun registerBackgroundTaskObserver(backgroundTaskObserver: BackgroundTaskObserver) {
        if (!backgroundTaskObservers.contains(backgroundTaskObserver)) {
            backgroundTaskObservers.add(backgroundTaskObserver)
        }
    }

    fun unregisterBackgroundTaskObserver(backgroundTaskObserver: BackgroundTaskObserver) {
        backgroundTaskObservers.remove(backgroundTaskObserver)
    }

    private fun registerCapability(backgroundCapability: BackgroundCapability) {
        log.d(
            LOG_TAG,
            "registerCapability, capability = ${backgroundCapability.backgroundWorkId}"
        )
        registerPeriodicRequestWorkerClass(backgroundCapability)
    }

    private fun getRegisteredWorkIdsBelongsToBackgroundCapability(): List<String> {
        log.d(LOG_TAG, "getRegisteredWorkIds")
        val registeredWorkerIds = mutableListOf<String>()
        // Only ENQUEUED and RUNNING work counts, so a job that has finished or been cancelled is
        // enqueued again if its capability still exists.
        val workInfos =
            getWorkManagerInstance().getWorkInfos(
                WorkQuery.fromStates(
                    WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING
                )
            )
        // get() blocks the calling thread until WorkManager answers the query.
        workInfos.get().forEach {
            log.d(LOG_TAG, "getRegisteredWorkIds, $it")
            // Only the first tag that carries the prefix is used for each job.
            val tag = it.tags.firstOrNull { tag ->
                tag.startsWith(
                    TAG_PREFIX_WORKER_ID
                )
            }
            tag?.let {
                val workerId = tag.substring(TAG_PREFIX_WORKER_ID.length)
                registeredWorkerIds.add(workerId)
                log.d(
                    LOG_TAG,
                    "getRegisteredWorkIds, adding workId = $workerId that belongs to BackgroundCapability."
                )
            }
        }
        return registeredWorkerIds
    }

    private fun cancelRequestWorker(taskIdentifier: String) {
        val workerTag = getWorkerTag(taskIdentifier)
        log.d(LOG_TAG, "cancelRequestWorker, workerTag = $workerTag")
        // This cancels every job that carries the tag, not just the unique work named by the id.
        getWorkManagerInstance().cancelAllWorkByTag(workerTag)
    }

    private fun registerPeriodicRequestWorkerClass(backgroundCapability: BackgroundCapability) {
        val taskIdentifier = backgroundCapability.backgroundWorkId
        val workerTag = getWorkerTag(taskIdentifier)
        log.d(
            LOG_TAG,
            "registerPeriodicRequestWorkerClass, taskIdentifier = $taskIdentifier & workerTag = $workerTag"
        )
        // The worker receives the capability's task class name under the key
        // "workerTaskClassName".
        val data =
            createDataBuilder().putString(
                "workerTaskClassName",
                backgroundCapability.backgroundTaskClassName
            ).build()

        val workRequestBuilder =
            createPeriodicWorkRequestBuilder(backgroundCapability.repeatInterval)

        // Constraints are set only when the capability has them. If no network type is given, an
        // empty Constraints object is still attached.
        backgroundCapability.taskConstraints?.let {
            val constraintsBuilder = Constraints.Builder()
            it.networkTypeConstraint?.let {
                constraintsBuilder.setRequiredNetworkType(getNetworkTypeConstraint(it))
            }
            workRequestBuilder.setConstraints(constraintsBuilder.build())
        }
        // The initial delay is also in milliseconds, and the tag added here is what
        // getRegisteredWorkIdsBelongsToBackgroundCapability later strips.
        workRequestBuilder.setInputData(data).setInitialDelay(
            backgroundCapability.initialDelayInterval,
            TimeUnit.MILLISECONDS
        ).addTag(workerTag)
        val workRequest = workRequestBuilder.build()
        // With KEEP, an existing unique job of this name stays unchanged and the new request, with
        // its interval and constraints, is dropped.
        getWorkManagerInstance().enqueueUniquePeriodicWork(
            taskIdentifier, ExistingPeriodicWorkPolicy.KEEP, workRequest
        )
        // This runs even when KEEP dropped the request, so observers hear of a submission either
        // way.
        notifyTaskSubmitted(taskIdentifier)
    }

    private fun getWorkerTag(backgroundTaskIdentifier: String) =
        "$TAG_PREFIX_WORKER_ID$backgroundTaskIdentifier"

    /**
     * Because the when is used as an expression over the enum, a new NetworkTypeConstraint value
     * will not compile until it is mapped here.
     */
    private fun getNetworkTypeConstraint(networkType: NetworkTypeConstraint): NetworkType {
        return when (networkType) {
            NetworkTypeConstraint.CONNECTED -> NetworkType.CONNECTED
            NetworkTypeConstraint.NOT_REQUIRED -> NetworkType.NOT_REQUIRED
            NetworkTypeConstraint.METERED -> NetworkType.METERED
            NetworkTypeConstraint.NOT_ROAMING -> NetworkType.NOT_ROAMING
            NetworkTypeConstraint.UNMETERED -> NetworkType.UNMETERED
        }
    }

    private fun notifyTaskSubmitted(identifier: String) {
        // Observers are called in the order they were registered.
        backgroundTaskObservers.forEach {
            it.taskSubmitted(identifier, WORKER_ENQUEUE_RESULT)
        }
    }
}
