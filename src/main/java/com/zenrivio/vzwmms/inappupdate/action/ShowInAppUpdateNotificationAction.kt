/*
 * Displays the in-app update notification on the shared VZ channel. It first makes sure the
 * channel exists on API 26 and later. It then builds an intent for the app's own package that
 * carries the EULA screen URI as an extra, and wraps that intent in an immutable PendingIntent.
 * Finally it posts the notification under the id taken from the notification details.
 * isNotificationAllowed always returns true, so this action never gates itself.
 */
package com.zenrivio.vzwmms.inappupdate.action

import android.app.Application
import android.app.PendingIntent
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.notification.NotificationChannel
import com.zenrivio.android.debug.McLog
import com.zenrivio.notification.actions.base.NotificationDetails
import com.zenrivio.notification.actions.base.ShowNotificationBase
import com.zenrivio.vzwmms.R

class ShowInAppUpdateNotificationAction(
    application: Application,
    event: Event
) : ShowNotificationBase(
    application,
    event
) {

    companion object {}

    /**
     * Channels exist only from Android O, and creating a channel again with the same id does not
     * add a duplicate, so this can run before every post.
     */
    private fun ensureNotificationChannel(context: Context?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager: NotificationManager? =
                context?.getSystemService(NotificationManager::class.java)
            manager?.createNotificationChannel(
                NotificationChannel.getChannel(
                    context,
                    NotificationChannel.VZ_CHANNEL.getChannelId()
                )
            )
        }
    }

    override fun showNotification(aNotificationDetails: NotificationDetails, launchUri: Uri?) {
        val eulaUri = NavigationUri.URI_EULA_SCREEN.uri.toString()

        // This must run before notify, because on API 26 and later a notification posted to a
        // channel that does not exist is not shown.
        ensureNotificationChannel(application.applicationContext)

        val notificationIntent = Intent(Intent.ACTION_MAIN).apply {
            setPackage(application.applicationContext.packageName)
            putExtra("eula_screen", eulaUri)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // With request code 0 and FLAG_UPDATE_CURRENT, a matching earlier PendingIntent is reused
        // and its extras are replaced. FLAG_IMMUTABLE is required for apps that target Android 12
        // and later.
        val pendingIntent: PendingIntent? = PendingIntent.getActivity(
            application.applicationContext, 0, notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(
            application.applicationContext,
            NotificationChannel.VZ_CHANNEL.getChannelId()
        )
            .setSmallIcon(R.drawable.ic_app_icon)
            .setColor(application.resources.getColor(R.color.mcafee_icon, null))
            .setContentTitle(aNotificationDetails.title)
            .setContentText(aNotificationDetails.message)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()

        val notificationManager = NotificationManagerCompat.from(application.applicationContext)
        notificationManager.apply {
            McLog.d(
                "ShowInAppUpdateNotification",
                "Notify the notification"
            )
            // Posting again with the same id replaces the earlier notification instead of stacking
            // a second one.
            notify(aNotificationDetails.id, notification)
        }
    }

    override fun isNotificationAllowed(): Boolean {
        return true
    }
}
