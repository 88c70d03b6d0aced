/*
 * Background Worker that resolves notification dependencies through Koin when it runs and reports
 * success or failure from the notification status.
 */
package com.telteno.ucf.domain.privacy

import android.content.Context
import androidx.core.os.bundleOf
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.telteno.ucf.pedestal.interfaces.NotificationStatus
import com.telteno.ucf.pedestal.interfaces.notifications.NotificationSender
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class VpnMigrationNotificationWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : Worker(context, workerParameters), KoinComponent {

    override fun doWork(): Result {
        val notificationStatus: NotificationStatus = get()
        val notificationSender: NotificationSender = get()
        val notificationType = NotificationSender.Type
        val deepLinkArguments = bundleOf("intent_extra_deep_link_arguments" to 44)

        // Work succeeds when notifications are enabled and fails otherwise; neither result carries
        // output data.
        return if (notificationStatus.isEnabled()) {
            Result.success()
        } else {
            Result.failure()
        }
    }

}
