/*
 * Schedules a network-constrained periodic background job that asks the Play in-app update service
 * whether a newer app version exists, and publishes a notification event when one does. start
 * first asks WorkManagerUtils whether work for the id is already scheduled, and enqueues a new
 * request only if it is not. Each run of doWork starts the asynchronous lookup through
 * checkForUpdate. The result later arrives in a success listener, which passes it to
 * onUpdateInfoReceived. That method calls back into the worker instance's showUpdateNotification
 * only when the reported availability is UPDATE_AVAILABLE.
 */
package com.zenrivio.vzwmms.inappupdate

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizon.foundation.utils.WorkManagerUtils
import com.zenrivio.vzwmms.R
import com.zenrivio.vzwmms.inappupdate.event.ShowInAppUpdateNotificationEvent
import java.util.concurrent.TimeUnit

class VZWInAppUpdateWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters
) : Worker(appContext, workerParameters) {

    companion object {

        private fun isWorkScheduled(context: Context, id: Int): Boolean {
            return WorkManagerUtils.checkIfWorkScheduled(context, id.toString())
        }


        /**
         * The id becomes the string "40150" for the lookup, which matches the tag that
         * scheduleWork adds, so the two values must stay equal or the duplicate check never
         * matches.
         */
        fun start(context: Context) {
            val workId = 40150
            if (isWorkScheduled(context, workId)) {
                McLog.d(
                    "VZWInAppUpdateWorkManager",
                    "Job Id $workId is already scheduled"
                )
                return
            }
            scheduleWork(context)
        }

        private fun scheduleWork(context: Context) {
            with(context) {
                val constraints: Constraints = Constraints.Builder()
                    .setRequiresCharging(false)
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                // 15 days in milliseconds
                val repeatInterval = 1296000000L
                val workRequest =
                    PeriodicWorkRequest.Builder(
                        VZWInAppUpdateWorker::class.java,
                        repeatInterval,
                        TimeUnit.MILLISECONDS
                    )
                        .setConstraints(constraints)
                        .setInitialDelay(0, TimeUnit.MILLISECONDS)
                        .addTag("40150")
                        .build()

                // This is a plain, non-unique enqueue, so the check in start is the only thing
                // that stops a second periodic request from being added.
                WorkManager.getInstance(this).enqueue(workRequest)
            }
        }

        /**
         * A null info is ignored, and other availability states are only logged, so no event is
         * published for them.
         */
        private fun onUpdateInfoReceived(
            worker: VZWInAppUpdateWorker,
            updateInfo: AppUpdateInfo?
        ) {
            if (updateInfo != null) {
                McLog.d(
                    "VZWInAppUpdateWorkManager",
                    "status: ${updateInfo.updateAvailability()}"
                )
                if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    worker.showUpdateNotification()
                }
            }
        }
    }

    /**
     * Only a success listener is attached, so a failed lookup publishes nothing and still leaves
     * the run counted as successful.
     */
    private fun checkForUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(appContext)
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        val worker = this@VZWInAppUpdateWorker
        appUpdateInfoTask.addOnSuccessListener { updateInfo ->
            onUpdateInfoReceived(worker, updateInfo)
        }
    }

    /**
     * The title, message and notification id come from resources, are packed into the event and
     * published; showing the notification is left to whoever handles that event.
     */
    private fun showUpdateNotification() {
        val title = appContext.getString(R.string.in_ap_update_notification_title)
        val message = appContext.getString(R.string.in_app_update_notification_text)
        val eventData = ShowInAppUpdateNotificationEvent(
            appContext.resources.getInteger(R.integer.in_app_update_ntf_id), title, message
        )
        eventData.publish()
    }

    override fun doWork(): Result {
        checkForUpdate()
        return Result.success()
    }
}
