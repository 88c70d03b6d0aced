/*
 * Uploads stored events on a fixed interval while the app is in the foreground. startScheduler and
 * stopScheduler set the isRunning flag and schedule or cancel the worker by TAG. doWork
 * initializes the analytics context and uploads. It asks resetWorker for another cycle only when
 * the activity lifecycle listener reports the app in the foreground.
 */
package com.solnovik.plugincsp.scheduler

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.api.InitializationException
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.worker.core.ISchedulerManager
import com.zenrivio.solnovik.worker.core.WorkerBuilder
import com.solnovik.plugincsp.data.PluginProperties
import com.solnovik.plugincsp.listeners.AnalyticsActivityLifeCycleListener
import com.solnovik.plugincsp.upload.EventsUploadManager

/**
 * Scheduling workers for uploading stored data
 *
 * Uploads the stored events and reschedules itself while the app is in foreground. Inherits
 * [Worker].
 *
 */
class CSPSinkPluginUploadWorker(context: Context, workerParams: WorkerParameters?) :
    Worker(context, workerParams!!) {

    internal val schedulerManager: ISchedulerManager
        get() = AnalyticsContext.getInstance().scheduleManager

    var context: Context = context

    companion object {
        private const val TAG = "CSPSinkPluginUploadWorker"
        /**
         * Process-wide flag that only startScheduler and stopScheduler change; doWork never
         * touches it, and it starts as false in each new process.
         */
        private var isRunning : Boolean = false


        fun getWorkBuilder(context: Context): WorkerBuilder {
            // The interval is read from PluginProperties on each call, so every reschedule picks
            // up a changed value.
            return WorkerBuilder(TAG, CSPSinkPluginUploadWorker::class.java, false, PluginProperties.getUploadIntervalSec().toLong())
        }

        fun startScheduler(context: Context) {
            isRunning = true
            AnalyticsContext.getInstance().scheduleManager.scheduleWorker(getWorkBuilder(context))
        }

        /**
         * Repeated calls in one process schedule only once until stopScheduler clears the flag.
         */
        fun startSchedulerIfNotRunning(context: Context) {
            AnalyticsLogging.d(CSPSinkPluginUploadWorker.TAG, "Is Running " + isRunning);
            if (!isRunning) {
                startScheduler(context)
            }
        }

        fun stopScheduler(context: Context) {
            isRunning = false
            AnalyticsContext.getInstance().scheduleManager.stopWorker(CSPSinkPluginUploadWorker.TAG)
        }
    }


    @Throws(InitializationException::class)
    override fun doWork(): Result {
        AnalyticsLogging.d(CSPSinkPluginUploadWorker.TAG, "Inside AnalyticsUpload worker doWork()")
        val apiKeys = AnalyticsContext.getInstance().getApiKeys(context)
        AnalyticsContext.getInstance().initialize(context, apiKeys)
        // Unlike the background upload worker, no isUploading check is made before uploading.
        EventsUploadManager.getInstance(context).uploadEvents()

        // If the app is in foreground, reset the scheduler
        if (AnalyticsActivityLifeCycleListener.isAppInForeGround()) {
            AnalyticsLogging.d(
                CSPSinkPluginUploadWorker.TAG,
                "App is in foreground. Rescheduling the scheduler again."
            )
            // When the app is in the background, no reset is made here, so the worker is not
            // queued again until a start call schedules it.
            schedulerManager.resetWorker(getWorkBuilder(context))
        }
        return Result.success()

    }
}
