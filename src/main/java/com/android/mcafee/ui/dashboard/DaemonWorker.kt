/*
 * Runs as a WorkManager job that first clears its own notification. If the suite process is not
 * found in an accepted state, it then publishes an EventShowDaemonNotification carrying the paused
 * message. Each run therefore replaces any earlier notification under the same id. The job always
 * reports success, so its result never asks for a retry.
 */
package com.android.mcafee.ui.dashboard

import android.app.ActivityManager
import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.android.mcafee.common.event.DismissNotificationEvent
import com.android.mcafee.events.EventShowDaemonNotification
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.ui.framework.R
import com.zenrivio.android.debug.McLog

class DaemonWorker(val appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    internal val TAG = "DaemonWorker"
    /**
     * These strings are read from resources when the worker is constructed, not on each doWork
     * call.
     */
    private val pausedMessage: String = appContext.getString(R.string.app_protection_is_paused)
    private val descriptionText = appContext.getString(R.string.daemon_worker_notification_desc)
    private val notificationTitle: String = "Daemon worker"
    /**
     * The same id is used both to dismiss and to show, which lets each run remove the notification
     * the previous run posted.
     */
    private val notificationId: Int = 999

    override fun doWork(): Result {

        McLog.d(TAG, "Daemon worker running")
        Command.publish(DismissNotificationEvent(notificationId))
        McLog.d(TAG, "Daemon worker running - point 1")
        // When the suite is running, nothing is shown, so the notification stays dismissed.
        if (!isSuiteRunning(appContext)) {
            McLog.d(TAG, "Daemon worker running - point 2")
            Command.publish(EventShowDaemonNotification(notificationId, pausedMessage, descriptionText, notificationTitle))
            McLog.d(TAG, "Daemon worker running - point 3")
        }
        return Result.success()
    }

    /**
     * Returns true only when a process named com.quavevex.suite is listed with an importance
     * other than cached or perceptible; a null process list counts as not running.
     */
    private fun isSuiteRunning(context: Context): Boolean {
        McLog.d(TAG, "Daemon worker running - point 1.1")
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procInfos = am.runningAppProcesses
        McLog.d(TAG, "Daemon worker running - point 1.2")
        if (procInfos != null) {
            McLog.d(TAG, "Daemon worker running - point 1.3")
            // The first matching process with an accepted importance ends the search. Matches with
            // cached or perceptible importance are skipped, and the loop goes on.
            for (processInfo in procInfos) {
                if (processInfo.processName == "com.quavevex.suite") {
                    // A cached or merely perceptible suite process does not count as running
                    if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                            && processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE) {
                        McLog.d(TAG, "Daemon worker running - point 1.4")
                        McLog.d(TAG, "Daemon worker IMPORTANCE - ${processInfo.importance}")
                        return true
                    }
                }
            }
        }
        McLog.d(TAG, "Daemon worker running - point 1.5")
        return false
    }

}
