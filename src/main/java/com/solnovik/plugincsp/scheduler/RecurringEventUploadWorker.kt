/*
 * Uploads stored events once a day at a configured minute of the day. getWorkBuilder turns that
 * minute into a delay in seconds from now and records when it was called. startScheduler and
 * doWork both build through it, so each run schedules the next one. isRunning only records start
 * and stop calls within the current process.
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
import com.solnovik.plugincsp.upload.EventsUploadManager
import java.util.Calendar

/**
 * Scheduling workers for uploading stored data
 *
 * Uploads the stored events once a day at the configured time of day. Inherits
 * [Worker].
 *
 */
class RecurringEventUploadWorker(context: Context, workerParams: WorkerParameters?) :
    Worker(context, workerParams!!) {

    internal val schedulerManager: ISchedulerManager
        get() = AnalyticsContext.getInstance().scheduleManager

    var context: Context = context

    companion object {
        private const val TAG = "RecurringEventUploadWorker"
        private var isRunning : Boolean = false
        /**
         * Epoch seconds of the last getWorkBuilder call, zero until the first call; it is held in
         * process memory and is lost with the process.
         */
        private var previousExecutedTimeSec : Long = 0

        private fun getWorkBuilder(context: Context) : WorkerBuilder {
            val currentCal = Calendar.getInstance()
            val schedulerCal = Calendar.getInstance()

            // Minutes after midnight; e.g. 150 gives hour 150 / 60 = 2 and minute 150 % 60 = 30,
            // so the target is 02:30.
            val uploadTimeMins : Long = PluginProperties.getRecurringEventUploadTimeMinutes()
            AnalyticsLogging.d(TAG, "upload time in mins = " + uploadTimeMins);

            // convert minutes to hours and minutes
            // set hour of scheduler
            schedulerCal.set(Calendar.HOUR_OF_DAY, (uploadTimeMins / 60).toInt())
            // set minute of scheduler to remainder of minutes/60
            schedulerCal.set(Calendar.MINUTE, (uploadTimeMins % 60).toInt())

            // Find current time.
            val currentTimeSec = (System.currentTimeMillis() / 1000)
            // Add 24 hours to schedule the worker.
            if (schedulerCal.before(currentCal) || (currentTimeSec - previousExecutedTimeSec) < 60) {
                // Moves the target to the next day when today's time has passed, or when the
                // previous call was under 60 seconds ago; e.g. at 14:00 a 02:30 target becomes
                // 02:30 tomorrow.
                schedulerCal.add(Calendar.HOUR_OF_DAY, 24)
            }
            // Update the previous executed time
            previousExecutedTimeSec = currentTimeSec

            // Calculate next execution schedule time in sec.
            val nextExecutiontimeinMillis = schedulerCal.getTimeInMillis() - currentCal.getTimeInMillis()
            // Seconds and milliseconds are never set on schedulerCal, so both calendars share them
            // apart from the moment between their creation; the 14:00 to 02:30 case gives 45000
            // seconds.
            val nextExecutionTimeInSecs = nextExecutiontimeinMillis/1000
            AnalyticsLogging.d(TAG, "Next upload time mins = " + nextExecutionTimeInSecs/60);

            // The computed delay goes in the same position that the other upload workers use for
            // their interval.
            return WorkerBuilder(TAG, RecurringEventUploadWorker::class.java, false, nextExecutionTimeInSecs)
        }

        fun startScheduler(context: Context) {
            isRunning = true
            // Setting the flag before scheduling means a startSchedulerIfNotRunning call made
            // later in the same process does nothing.
            AnalyticsContext.getInstance().scheduleManager.scheduleWorker(getWorkBuilder(context))
        }

        fun startSchedulerIfNotRunning(context: Context) {
            AnalyticsLogging.d(TAG, "Is Running " + isRunning)
            if (!isRunning) {
                startScheduler(context)
            }
        }

        fun stopScheduler(context: Context) {
            isRunning = false
            AnalyticsContext.getInstance().scheduleManager.stopWorker(TAG)
        }
    }


    @Throws(InitializationException::class)
    override fun doWork(): Result {
        AnalyticsLogging.d(TAG, "Inside RecurringEventUploadWorker worker doWork()")
        val apiKeys = AnalyticsContext.getInstance().getApiKeys(context)
        AnalyticsContext.getInstance().initialize(context, apiKeys)
        EventsUploadManager.getInstance(context).uploadEvents()

        // Reset the worker
        schedulerManager.resetWorker(getWorkBuilder(context))

        // Success is reported only after the next run has been passed to resetWorker.
        return Result.success()

    }
}
