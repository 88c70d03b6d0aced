/*
 * Uploads events at the interval from PluginProperties and reschedules itself only while the app
 * is in the foreground, so the chain ends once the app goes to the background.
 * AnalyticsActivityLifeCycleListener starts this worker on the first activity start and stops it
 * when the last activity stops. isRunning, held only in memory, lets startSchedulerIfNotRunning
 * skip a duplicate schedule.
 */
package com.solnovik.pluginkong.scheduler

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.worker.core.ISchedulerManager
import com.zenrivio.solnovik.worker.core.WorkerBuilder
import com.solnovik.pluginkong.data.PluginProperties
import com.solnovik.pluginkong.listeners.AnalyticsActivityLifeCycleListener
import com.solnovik.pluginkong.upload.EventsUploadManager

class KongSinkPluginUploadWorker(var context: Context, workerParams: WorkerParameters?) : Worker(context, workerParams!!) {

    override fun doWork(): Result {

        AnalyticsLogging.d(TAG, "Inside AnalyticsUpload worker doWork()")

        // Setup analytics engine
        AnalyticsContext.getInstance().initialize(context,AnalyticsContext.getInstance().getApiKeys(context))
        val eventUploadManager = EventsUploadManager.getInstance(context)
        // Unlike the background worker, this one uploads without first checking isUploading.
        eventUploadManager.uploadEvents()

        // The check reads the listener's shared count. When that count is zero the worker returns
        // without resetting, and the next run depends on the listener starting the scheduler
        // again.
        if (AnalyticsActivityLifeCycleListener.isAppInForeGround()) {
            AnalyticsLogging.d(TAG, "App is in foreground. Rescheduling the scheduler again.")
            schedulerManager.resetWorker(getWorkBuilder(context))
        }
        return Result.success()
    }

    internal val schedulerManager: ISchedulerManager
        get() = AnalyticsContext.getInstance().scheduleManager


    companion object {
        private val TAG: String = KongSinkPluginUploadWorker::class.java.getSimpleName()
        private var isRunning : Boolean = false

        fun getWorkBuilder(context: Context): WorkerBuilder {
            // Uses the same TAG for every schedule, so stopScheduler and resetWorker reach this
            // work by name.
            return WorkerBuilder(TAG, KongSinkPluginUploadWorker::class.java, false, PluginProperties.getUploadIntervalSec().toLong())
        }

        fun startScheduler(context: Context) {
            isRunning = true
            AnalyticsContext.getInstance().scheduleManager.scheduleWorker(getWorkBuilder(context))
        }

        fun stopScheduler(context: Context) {
            isRunning = false
            AnalyticsContext.getInstance().scheduleManager.stopWorker(TAG)
        }

        fun startSchedulerIfNotRunning(context: Context) {
            AnalyticsLogging.d(TAG, "Is Running $isRunning")
            if(!isRunning) {
                startScheduler(context)
            }
        }
    }
}
