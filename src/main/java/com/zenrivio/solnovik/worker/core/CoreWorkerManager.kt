/*
 * Schedules, cancels and queries WorkManager jobs described by WorkerBuilder values, through one
 * shared instance built from a Context. The entry point is scheduleWorker. It cancels any work
 * that carries the builder's tag, then sends periodic builders to a repeating request and all
 * others to a one-time request. Each request is enqueued as unique work named by that same tag,
 * using REPLACE. resetWorker chains stopWorker and scheduleWorker, and getWorkerInfo reads back
 * the state of the first job that has a given tag.
 */
package com.zenrivio.solnovik.worker.core

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.utils.SingletonHolder
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS

/**
 * To manage the life cycle of Workers(Start,Stop,Clean)
 */
class CoreWorkerManager private constructor(val context: Context) : ISchedulerManager {
    private val TAG = "CoreWorkerManager"

    /**
     * SingletonHolder receives the private constructor as its factory, so instances are obtained
     * only through the companion.
     */
    companion object : SingletonHolder<CoreWorkerManager, Context>(::CoreWorkerManager)

    /**
     * Sets the scheduler for the periodic worker
     * @param worker describes the worker class, tag and interval
     */
    private fun schedulePeriodicWork(worker: WorkerBuilder) {


        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val myWorkerRequest = if (worker.inputData != null) {
            // Here intervalTimeInSeconds is the repeat period. WorkManager does not run periodic
            // work more often than every 15 minutes, so a value of 300 seconds still gives a 15
            // minute period.
            PeriodicWorkRequest.Builder(worker.workerClass, worker.intervalTimeInSeconds, SECONDS)
                .setInitialDelay(10, SECONDS)
                .addTag(worker.tag)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    10000L,
                    MILLISECONDS
                )
                .setInputData(worker.inputData!!)
                .build()
        } else {
            PeriodicWorkRequest.Builder(worker.workerClass, worker.intervalTimeInSeconds, SECONDS)
                .setConstraints(constraints)
                .addTag(worker.tag)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    10000L,
                    MILLISECONDS
                )
                .build()
        }
        /**
         * REPLACE cancels and swaps out any periodic work already registered under this unique
         * name, which is the worker's tag.
         */
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            worker.tag,
            ExistingPeriodicWorkPolicy.REPLACE, myWorkerRequest
        )

        AnalyticsLogging.e(
            TAG,
            "Created PeriodicRequest ${worker.tag} and Enqueued for unexecution.."
        )
    }

    /**
     * Sets the work to be executed only once.
     * @param worker describes the worker class, tag and initial delay
     */
    private fun scheduleUniqueWork(worker: WorkerBuilder) {

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Here intervalTimeInSeconds is an initial delay rather than a period. A value of 60 lets
        // the single run start no sooner than 60 seconds after enqueueing, and only once a network
        // is connected. Exponential backoff from 10000 ms gives retry waits of about 10, 20 and 40
        // seconds, and so on.
        val myWorkerRequest =
            OneTimeWorkRequest.Builder(worker.workerClass)
                .setConstraints(constraints)
                .setInitialDelay(worker.intervalTimeInSeconds, SECONDS)
                .addTag(worker.tag)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    10000L,
                    MILLISECONDS
                )
                .build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork(worker.tag, ExistingWorkPolicy.REPLACE, myWorkerRequest)

        AnalyticsLogging.e(
            TAG,
            "Created OneTimeWorkRequest ${worker.tag} and Enqueued for unexecution.."
        )
    }

    /**
     * Cancels every job in the app's WorkManager, not only the jobs scheduled through this class.
     */
    fun clearScheduler(){
        WorkManager.getInstance(context).cancelAllWork()
    }

    /**
     * Gets the state of the first worker with the given tag
     * @param tag our category is mentioned here
     * @return RUNNING or ENQUEUED if the worker is in that state, else null
     */
    override fun getWorkerInfo(tag: String): WorkInfo.State? {

        try {
            // get() blocks until WorkManager answers. first() throws on an empty list, and the
            // generic catch turns that into null, so a tag with no jobs yields null.
            val statuses = WorkManager.getInstance(context).getWorkInfosByTag(tag)
            val status = statuses?.get()?.first()
            val runStatus = status?.state

            // Only RUNNING and ENQUEUED are passed through. States such as SUCCEEDED, BLOCKED or
            // CANCELLED all map to null.
            when (runStatus) {
                WorkInfo.State.RUNNING -> return WorkInfo.State.RUNNING
                WorkInfo.State.ENQUEUED -> return WorkInfo.State.ENQUEUED
                else -> {}
            }
            return null
        } catch (e: ExecutionException) {
            // If the exception has no message, the elvis operator returns null before anything is
            // logged.
            AnalyticsLogging.d(TAG, e.message ?: return null)
            return null
        } catch (e: InterruptedException) {
            AnalyticsLogging.d(TAG, e.message ?: return null)
            return null
        } catch (e: Exception) {
            AnalyticsLogging.d(TAG, e.message ?: return null)
            return null
        }
    }

    /**
     * Stops the worker and schedules it again
     */
    override fun resetWorker(worker: WorkerBuilder) {
        stopWorker(worker.tag)
        scheduleWorker(worker)
    }

    /**
     * Stop the scheduler which is running
     * @param workerTag
     */
    override fun stopWorker(workerTag: String) {
        AnalyticsLogging.d(TAG, "stop scheduler called")

        var workerManager: WorkManager? = null

        try {
            workerManager = WorkManager.getInstance(context)
        } catch (e: Exception) {
            AnalyticsLogging.e(TAG, "Unabe to get workermanager instance",e)
        }
        // If getInstance threw, workerManager stays null and the cancel is skipped, so the call
        // ends without an error.
        workerManager?.cancelAllWorkByTag(workerTag)

    }

    /**
     * Start scheduler to be executed with interval timer
     * @param worker
     */

    override fun scheduleWorker(worker: WorkerBuilder) {


        AnalyticsLogging.d(
            TAG,
            "starting scheduler Tag: ${worker.tag} and rescheduling at ${worker.intervalTimeInSeconds} "
        )
        // Cancelling by tag first clears every job that carries this tag, including jobs enqueued
        // under a different unique name.
        WorkManager.getInstance(context).cancelAllWorkByTag(worker.tag)

        if (worker.isPeriodic) {
            schedulePeriodicWork(worker)
        } else {
            scheduleUniqueWork(worker)
        }
    }
}
