/*
 * Runs a recurring background upload of stored events. startScheduler hands the scheduler manager
 * a builder tagged with TAG. doWork initializes the analytics context, uploads unless an upload is
 * already under way, and passes a fresh builder to resetWorker. Each builder rereads the interval
 * from the JSON configuration, so start, reset and stop all address one entry by TAG.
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
import com.solnovik.plugincsp.upload.EventsUploadManager

/**
 * Scheduling workers for uploading stored data
 *
 * Uploads the stored events and schedules itself again. Inherits
 * [Worker].
 *
 */
class CSPSinkPluginBackgroundUploadWorker(context: Context, workerParams: WorkerParameters?) :
    Worker(context, workerParams!!) {

    /**
     * Evaluated on every access, so it returns whatever scheduler manager the analytics context
     * holds at that moment.
     */
    internal val schedulerManager: ISchedulerManager
        get() = AnalyticsContext.getInstance().scheduleManager

    var context: Context = context

    companion object {
        private val TAG = "CSPSinkPluginBackgroundUploadWorker"

        fun getWorkBuilder(context: Context) : WorkerBuilder {
            var intervalSec : Long = 3600
            val jsonConfig = AnalyticsContext.getInstance().jsonConfiguration

            // Upload interval from the "csp" profile, default one hour
            var cspGlobalConfig : java.util.HashMap<String, HashMap<String, Int>>? = jsonConfig.globalConfig.data.profiles
            // Falls back to 3600 when profiles, the csp entry or its cspUploadTime key is null;
            // e.g. cspUploadTime 900 gives a 900-second interval.
            intervalSec = cspGlobalConfig?.get("csp")?.get("cspUploadTime")?.toLong() ?: intervalSec

            AnalyticsLogging.d(this.TAG, "Scheduler time " + intervalSec + " secs");
            return WorkerBuilder(CSPSinkPluginBackgroundUploadWorker.TAG, CSPSinkPluginBackgroundUploadWorker::class.java, false, intervalSec)
        }

        fun startScheduler(context: Context) {
            AnalyticsContext.getInstance().scheduleManager.scheduleWorker(
                getWorkBuilder(context)
            )
        }

        fun stopScheduler(context: Context) {
            AnalyticsContext.getInstance().scheduleManager.stopWorker(CSPSinkPluginBackgroundUploadWorker.TAG)
        }
    }


    @Throws(InitializationException::class)
    override fun doWork(): Result {
        AnalyticsLogging.d(TAG, "Inside CSPSinkPluginBackgroundUploadWorker worker doWork()")
        val apiKeys = AnalyticsContext.getInstance().getApiKeys(context)
        // Initialization precedes the upload because WorkManager may start the process just to run
        // this work.
        AnalyticsContext.getInstance().initialize(context, apiKeys)

        // Skip the current cycle while a prior upload is still ongoing
        if (!EventsUploadManager.isUploading()) {
            EventsUploadManager.getInstance(context).uploadEvents()
        }

        // Reached whether or not the upload was skipped, so the next cycle is requested either
        // way.
        schedulerManager.resetWorker(getWorkBuilder(context))
        return Result.success()

    }
}
