/*
 * Runs as a delayed WorkManager job that shows the unsafe Wi-Fi notification again. doWork injects
 * its dependencies, reads the id, title, message and event name that ScheduleUnsafeAction packed
 * into the input data, and checks showNotification. When that check passes, it raises the shared
 * repeat counter, publishes ShowUnsecureNotificationEvent and asks ScheduleUnsafeAction to queue
 * the next run, so the counter decides when the chain stops.
 */
package com.zenrivio.safewifi.ui.action.unsafe

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.safewifi.ui.dagger.WiFiUiComponentProvider
import com.zenrivio.safewifi.ui.events.ShowUnsecureNotificationEvent
import javax.inject.Inject

class AttackNotificationWorker(val appContext: Context, workerParams: WorkerParameters): Worker(appContext, workerParams) {

    internal val TAG = "AttackNotificationWorker"

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    lateinit var mPermissionUtils: PermissionUtils

    override fun doWork(): Result {
        (appContext as WiFiUiComponentProvider).getWifiUIComponent().inject(this)
        McLog.d(TAG, "Inside Do Work")
        val id = inputData.getInt("id", 223)
        val title = inputData.getString("title")
        val message = inputData.getString("message")
        val eventName = inputData.getString("eventName")

        if(showNotification()) {
            McLog.d(TAG, "showing notification")
            // The count is raised before scheduling because scheduleForRepeatNotification reads it
            // to decide whether another run is queued.
            ScheduleUnsafeAction.incrementCount()
            Command.publish(ShowUnsecureNotificationEvent(id, title.toString(), message.toString(), eventName.toString()))
            ScheduleUnsafeAction.scheduleForRepeatNotification(id, title.toString(), message.toString(), eventName.toString(), appContext)
        }

        // Success is returned whether or not a notification was shown; a failed check queues no
        // follow-up, which ends the chain.
        return Result.success()
    }

    /**
     * Wi-Fi notifications and auto scan must be on in app state, notifications must be allowed,
     * and the local Wi-Fi state must equal 2.
     */
    fun showNotification(): Boolean {
        return appStateManager.wifiNotificationStatus && mPermissionUtils.isNotificationsEnabled() &&
                appStateManager.autoWifiScanStatus && mAppLocalStateManager.wifiState == 2
    }
}
