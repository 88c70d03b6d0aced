/*
 * Uploads events at a configured time of day and resets its own work after each run, which forms a
 * daily chain. getWorkBuilder turns the configured minutes after midnight into a delay in seconds.
 * startScheduler and stopScheduler add or remove the work by TAG through the shared scheduler
 * manager, and isRunning lets startSchedulerIfNotRunning avoid scheduling twice. The flag and the
 * last-run timestamp live in memory only, so they reset when the process restarts.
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
import com.solnovik.pluginkong.upload.EventsUploadManager
import java.util.Calendar

/**
 * Worker class to upload analytics events for every 24 hrs
 */
class KongRecurringEventUploadWorker(var context: Context, workerParams: WorkerParameters?) : Worker(context, workerParams!!) {

    override fun doWork(): Result {
        AnalyticsLogging.d(TAG, "Inside RecurringEventUploadWorker worker doWork()")

        // Setup analytics engine
        AnalyticsContext.getInstance().initialize(context,AnalyticsContext.getInstance().getApiKeys(context))
        EventsUploadManager.getInstance(context).uploadEvents()
        // Rescheduling after the upload makes each run plan the next one.
        schedulerManager.resetWorker(getWorkBuilder(context))
        return Result.success()
    }

    internal val schedulerManager: ISchedulerManager
        get() = AnalyticsContext.getInstance().scheduleManager

    companion object {
        private val TAG: String = KongRecurringEventUploadWorker::class.java.getSimpleName()
        private var isRunning : Boolean = false

        private var previousExecutedTimeSec = 0L

        private fun getWorkBuilder(context: Context): WorkerBuilder {

            val calendar = Calendar.getInstance()
            val nextRun = Calendar.getInstance()
            val time = PluginProperties.getRecurringEventUploadTimeMinutes()
            AnalyticsLogging.d(TAG, "upload time in mins = $time")

            // Splits minutes after midnight into hour and minute, so 90 gives 01:30; seconds and
            // milliseconds keep the current time's values.
            val hours = (time / 60).toInt()
            val mins: Float = (time % 60).toFloat()
            nextRun.set(Calendar.HOUR_OF_DAY, hours)
            nextRun.set(Calendar.MINUTE, mins.toInt())

            val currentDate = System.currentTimeMillis() / 1000
            // Moves the run to the next day when today's time has passed, or when the builder was
            // last computed less than 60 seconds ago, so a reset right after the scheduled run
            // does not aim at the same minute again. At 10:00 with 01:30 configured, the next run
            // is at 01:30 the following day, about 15.5 hours away.
            if(nextRun.before(calendar) || currentDate - previousExecutedTimeSec < 60) {
                //if next run is less than the current execution time add 24 hours to run next day.
                nextRun.add(Calendar.HOUR_OF_DAY, 24)
            }
            // Recorded on every call, including from startScheduler, so two schedules within a
            // minute push the second one a day ahead.
            previousExecutedTimeSec = currentDate

            // Schedule time
            val diff = nextRun.timeInMillis - calendar.timeInMillis
            // Truncates the millisecond difference to whole seconds for the builder.
            val timeSec = diff / 1000
            AnalyticsLogging.d(TAG, "Next upload time mins = ${timeSec/60}")

            return WorkerBuilder(TAG, KongRecurringEventUploadWorker::class.java, false, timeSec)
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
