package com.zenrivio.vzwmms.notifications

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.verizon.foundation.utils.WorkManagerUtils
import com.zenrivio.vzwmms.app.VZWMMSApplication
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * One-time worker that shows the EULA reject notification when it is due (see
 * EulaNotificationManager); while it is not due yet it schedules itself again for the remaining
 * time. Started when the EULA is rejected and again after a reboot (isReboot).
 */
class EulaRejectNotificationWorker(private val appContext: Context, workerParameters: WorkerParameters) :
    Worker(appContext, workerParameters) {

    @Inject
    lateinit var eulaNotificationManager: EulaNotificationManager

    @Inject
    lateinit var partnerAppStateManager: PartnerAppStateManager

    override fun doWork(): Result {
        (appContext.applicationContext as VZWMMSApplication).verizonAppComponents.inject(this)
        val isReboot = inputData.getBoolean(KEY_IS_REBOOT, false)
        val jobId = inputData.getInt(KEY_JOB_ID, 0)
        val delay = eulaNotificationManager.getRejectNotificationDelay()
        if (isReboot && delay != EulaNotificationManager.NOT_NEEDED) {
            // Counts the reboots that found the notification still pending.
            partnerAppStateManager.incrementBootCountForEULARejectNotification()
        }
        McLog.d(TAG, "doWork: reboot=$isReboot, delay=$delay")
        when {
            delay == EulaNotificationManager.NOT_NEEDED -> Unit
            delay == 0L -> eulaNotificationManager.showRejectNotification()
            else -> scheduleWork(appContext, jobId, isReboot, delay)
        }
        return Result.success()
    }

    companion object {
        private const val TAG = "EulaRejectNotification"
        private const val KEY_IS_REBOOT = "is_reboot"
        private const val KEY_JOB_ID = "job_id"
        /** After a reboot the worker checks soon; it reschedules itself for what remains. */
        private const val REBOOT_DELAY_MS = 60 * 1000L

        /**
         * Schedules the check under the tag jobId unless work with that tag is already scheduled.
         */
        fun start(context: Context, jobId: Int, isReboot: Boolean) {
            if (WorkManagerUtils.checkIfWorkScheduled(context, jobId.toString())) {
                McLog.d(TAG, "Job Id $jobId is already scheduled")
                return
            }
            val delay = if (isReboot) REBOOT_DELAY_MS else EulaNotificationManager.NOTIFICATION_DELAY_MS
            scheduleWork(context, jobId, isReboot, delay)
        }

        private fun scheduleWork(context: Context, jobId: Int, isReboot: Boolean, delay: Long) {
            val workRequest = OneTimeWorkRequest.Builder(EulaRejectNotificationWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf(KEY_IS_REBOOT to isReboot, KEY_JOB_ID to jobId))
                .addTag(jobId.toString())
                .build()
            WorkManager.getInstance(context).enqueue(workRequest)
            McLog.d(TAG, "Scheduled (JobId = $jobId, delay = $delay)")
        }
    }
}
