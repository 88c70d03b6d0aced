/*
 * Posts and cancels this app's notifications through the platform notification service. Each
 * public send method picks a channel, a priority value and a default launch URI for when none is
 * given, then calls postNotification. postNotification creates the channel on Android O and later,
 * builds a VIEW intent into the app's own package, wraps it in a PendingIntent and posts the
 * notification under the caller's id. dismissNotification removes one notification by that id, and
 * dismissAll removes them all.
 */
package com.zenrivio.notification

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.notification.NotificationChannel
import com.zenrivio.android.debug.McLog

/**
 * Implementation Class for Notification manager
 */
class NotificationManagerImpl constructor(private val application: Application) :
    NotificationManager {

    companion object {
        private const val TAG = "NotificationManagerImpl"
    }

    private fun log(s: String) {
        McLog.d(TAG, s)
    }

    private fun postNotification(
        channelType: NotificationChannel,
        priority: Int, id: Int, title: String, message: String, event: String,
        launchUri: Uri, isFullScreen: Boolean, isPermanent: Boolean
    ) {
        val notificationManager = application.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as android.app.NotificationManager
        // Channels exist only from API 26. Creating a channel whose id already exists does not
        // duplicate it, so calling this on every post is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                channelType.getChannel(
                    application
                )
            )
        }

        // The package restriction, VIEW action and data URI make a tap resolve to an activity
        // inside this app that handles launchUri. CLEAR_TOP brings an existing instance forward
        // instead of stacking another.
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.putExtra("action", event)
        intent.setPackage(application.packageName)
        intent.data = launchUri
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // The request code is always 0, and PendingIntents are matched without their extras. Posts
        // whose intents share action, data and package therefore reuse one PendingIntent, and
        // FLAG_UPDATE_CURRENT overwrites its "action" extra with the newest event.
        val pendingFullScreenIntent = PendingIntent.getActivity(
            application, 0, intent,
            PendingIntent.FLAG_IMMUTABLE + PendingIntent.FLAG_UPDATE_CURRENT
        )

        var notification = NotificationCompat.Builder(
            application,
            channelType.getChannelId()
        )
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setOnlyAlertOnce(true)
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_app_icon)
            .setPriority(priority)
            .setColor(application.resources.getColor(R.color.mcafee_icon, null))
            .setShowWhen(true)
            .setAutoCancel(true)
            .setOngoing(isPermanent)
        // The full-screen path attaches the intent only as the full-screen intent, with
        // highPriority false. Every other post uses it as the tap (content) intent instead.
        if (isFullScreen) {
            notification =
                notification.setFullScreenIntent(pendingFullScreenIntent, false)
        } else {
            notification = notification.setContentIntent(pendingFullScreenIntent)
        }

        val notificationVal = notification.build()

        notificationManager.notify(id, notificationVal)
    }

    override fun dismissAll() {
        val notificationManager = application.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as android.app.NotificationManager
        // Cancels every notification this app has posted, whatever its id.
        notificationManager.cancelAll()
    }
    /**
     * Dismiss the notification based on the notification id
     */
    override fun dismissNotification(id: Int) {
        val notificationManager = application.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as android.app.NotificationManager
        notificationManager.cancel(id)
    }

    /**
     * Post the full screen notification
     */
    override fun sendFullScreenNotification(
        id: Int,
        title: String,
        message: String,
        action: String,
        launchUri: Uri?
    ) {
        // With no URI given, the full-screen notification opens the pre-splash screen. isPermanent
        // makes it ongoing, so the user cannot swipe it away.
        val uri = launchUri ?: NavigationUri.URI_LAUNCH_PRE_SPLASH_SCREEN.uri

        log("Posting full screen Notification with id = $id, title = $title, message = $message, action = $action ")
        postNotification(
            NotificationChannel.APP_FOREGROUND_CHANNEL,
            Notification.VISIBILITY_PUBLIC, id, title, message, action, uri,
            isFullScreen = true, isPermanent = true
        )
    }

    override fun sendHighPriorityNotification(
        id: Int,
        title: String,
        message: String,
        action: String,
        launchUri: Uri?
    ) {
        log("Posting High priority Notification with id = $id, title = $title, message = $message, action = $action ")
        // A null launchUri falls back to the generic notification-action URI. The silent variant
        // shares this default but differs in channel and priority.
        val uri =
            launchUri ?: NavigationUri.URI_NOTIFICATION_ACTION.uri
        postNotification(
            NotificationChannel.APP_FOREGROUND_CHANNEL,
            Notification.VISIBILITY_PUBLIC, id, title, message, action, uri,
            isFullScreen = false, isPermanent = false
        )
    }

    override fun sendLowPrioritySilentNotification(
        id: Int,
        title: String,
        message: String,
        action: String,
        launchUri: Uri?
    ) {
        log("Posting Low priority silent notification with id = $id, title = $title, message = $message, action = $action, uri:$launchUri ")
        val uri =
            launchUri ?: NavigationUri.URI_NOTIFICATION_ACTION.uri
        // Uses the silent channel with PRIORITY_LOW. It is neither full-screen nor ongoing, so it
        // can be swiped away and auto-cancels when tapped.
        postNotification(
            NotificationChannel.APP_SILENT_CHANNEL,
            NotificationCompat.PRIORITY_LOW, id,
            title, message, action, uri,
            isFullScreen = false, isPermanent = false
        )
    }
}
