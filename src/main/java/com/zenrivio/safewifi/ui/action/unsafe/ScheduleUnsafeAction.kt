/*
 * Keeps an in-memory repeat counter, shared by UnsafeWifiDetectedAction and
 * AttackNotificationWorker, and queues worker runs under the unique name unsafe_notification. The
 * action resets the counter to 1 and schedules the first run, and each worker that shows a
 * notification increments the counter and schedules again. A run is queued only while the count is
 * below 3, so the worker fires at most twice, five minutes apart: 1 queues, 2 queues, 3 stops.
 */
package com.zenrivio.safewifi.ui.action.unsafe

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zenrivio.android.debug.McLog
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Singleton
object ScheduleUnsafeAction {
    private var count = 1

    fun getCount(): Int {
        return count
    }

    /**
     * These keys must match the ones AttackNotificationWorker reads back in doWork.
     */
    private fun createInputData(id: Int, title: String, message: String, eventName: String): Data {
        val builder = Data.Builder()
        builder.putInt("id", id)
        builder.putString("title", title)
        builder.putString("message", message)
        builder.putString("eventName", eventName)
        return builder.build()
    }

    fun incrementCount() {
        count = count + 1
        McLog.d("ScheduleUnsafeAction", "count = $count")
    }

    fun resetCount() {
        count = 1
    }

    fun scheduleForRepeatNotification(
        id: Int,
        title: String,
        message: String,
        eventName: String,
        context: Context
    ) {
        McLog.d(
            "ScheduleUnsafeAction",
            "scheduleForRepeatNotification"
        )
        // Cancelling first lets the KEEP policy below enqueue this request instead of keeping an
        // earlier one; once the count reaches 3, this cancel is the only effect.
        WorkManager.getInstance(context).cancelUniqueWork("unsafe_notification")
        McLog.d("ScheduleUnsafeAction", "count inside scheduleForRepeatNotification = $count")
        if (getCount() < 3) {
            val workRequest = OneTimeWorkRequest.Builder(AttackNotificationWorker::class.java)
                .addTag("ScheduleUnsafeAction")
                .setInputData(createInputData(id, title, message, eventName))
                .setInitialDelay(5, TimeUnit.MINUTES)
                .build()

            WorkManager.getInstance(context)
                .beginUniqueWork("unsafe_notification", ExistingWorkPolicy.KEEP, workRequest)
                .enqueue()
        }
    }
}
