/*
 * Uploads events on a fixed interval and then resets its own work so the next run follows, without
 * checking whether the app is in the foreground. The interval comes from the kong profile in the
 * global JSON configuration and defaults to 3600 seconds; startScheduler and stopScheduler add or
 * remove the work by TAG.
 */
package com.solnovik.pluginkong.scheduler

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.worker.core.ISchedulerManager
import com.zenrivio.solnovik.worker.core.WorkerBuilder
import com.solnovik.pluginkong.upload.EventsUploadManager

/**
 * Worker class to upload analytics events
 */
class KongSinkPluginBackgroundUploadWorker(var context: Context, workerParams: WorkerParameters?) : Worker(context, workerParams!!) {

    override fun doWork(): Result {
        AnalyticsLogging.d(TAG, "Inside KongSinkPluginBackgroundUploadWorker worker doWork()")

        // Setup analytics engine
        AnalyticsContext.getInstance().initialize(context,AnalyticsContext.getInstance().getApiKeys(context))
        // Skips the upload while another one is running but still reschedules, so the chain
        // continues.
        if(!EventsUploadManager.isUploading())
            EventsUploadManager.getInstance(context).uploadEvents()
        schedulerManager.resetWorker(getWorkBuilder(context))
        return Result.success()
    }

    internal val schedulerManager: ISchedulerManager
        get() = AnalyticsContext.getInstance().scheduleManager

    companion object {
        private val TAG: String = KongSinkPluginBackgroundUploadWorker::class.java.getSimpleName()

        /**
         * Reads profiles["kong"]["cspUploadTime"]; a missing profiles map, kong profile or key
         * keeps the default of 3600, and a value of 900 gives timeSec 900.
         */
        fun getWorkBuilder(context: Context): WorkerBuilder {

            val profiles = AnalyticsContext.getInstance().jsonConfiguration.globalConfig.data.profiles
            var timeSec : Long = 3600

            if(profiles != null) {
                val kongProfile = profiles["kong"]
                val value = kongProfile?.get("cspUploadTime")
                value?.let {
                    timeSec = value.toLong()
                }
            }

            AnalyticsLogging.d(TAG, "Scheduler time $timeSec secs")
            return WorkerBuilder(TAG, KongSinkPluginBackgroundUploadWorker::class.java, false, timeSec)
        }

        fun startScheduler(context: Context) {
            AnalyticsContext.getInstance().scheduleManager.scheduleWorker(getWorkBuilder(context))
        }

        fun stopScheduler(context: Context) {
            AnalyticsContext.getInstance().scheduleManager.stopWorker(TAG)
        }
    }
}
