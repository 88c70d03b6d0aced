/*
 * Supplies the app's foreground notification and posts notifications through the system
 * NotificationManager. getForegroundNotification returns the notification stored with
 * setForegroundNotification; when none is stored it builds a fresh one, posts it under the
 * resource-defined foreground id and returns it. The built notification is not written to the
 * cache, so the cache holds a value only after setForegroundNotification has been called.
 */
package com.android.mcafee.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.framework.R

/**
 * Class responsible to manage the App Notifications
 */
class AppNotificationManagerImpl(private val mContext: Context): AppNotificationManager {

    /**
     * Cached foreground notification, assigned only through setForegroundNotification; null means
     * each getForegroundNotification call builds and posts a new one.
     */
    private var foregroundNotification: Notification? = null
    private fun getCachedForegroundNotification(): Notification? {
        return foregroundNotification
    }

    /**
     * Registers the foreground channel, builds a low-priority notification whose tap opens the
     * notification navigation URI inside this app, posts it with getForegroundNotificationId, and
     * returns the same object.
     */
    private fun buildForegroundNotification(): Notification {

        val notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create Service Notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // On API 26 and above a notification must name a registered channel. Re-creating an
            // existing channel id only updates its text, so calling this on every build is
            // harmless.
            notificationManager.createNotificationChannel(com.android.mcafee.notification.NotificationChannel.APP_FOREGROUND_CHANNEL.getChannel(mContext))

        // Intent opened when the notification is clicked
        val mIntentClick: Intent = Intent().apply {
            // The tap intent is an explicit ACTION_VIEW bound to this package, tagged with
            // action=sticky_notification so the receiving screen can tell where it came from.
            action = Intent.ACTION_VIEW
            putExtra("action", "sticky_notification")
            data = NavigationUri.URI_NOTIFICATION_ACTION.uri
            setPackage(mContext.packageName)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // The request code keeps the low 28 bits of the current time, so it is always between 0
        // and 268435455. FLAG_IMMUTABLE is required for PendingIntents on Android 12 and above.
        val pendingIntent = PendingIntent.getActivity(mContext,
                (System.currentTimeMillis() and 0xfffffff).toInt(),
                mIntentClick,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Initialize notification data
        val id: Int = getForegroundNotificationId()
        // The same string fills both the expanded big-text style and the collapsed content text.
        val text = mContext.resources.getString(R.string.vpn_notification_content)

        val notification: Notification = NotificationCompat.Builder(mContext, NotificationChannel.APP_FOREGROUND_CHANNEL.getChannelId())
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentTitle(mContext.resources.getString(R.string.vpn_notification_title))
                .setColor(mContext.resources.getColor(R.color.mcafee_icon, null))
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.ic_app_icon)
                .setContentIntent(pendingIntent).build()

        // Notify to update the notification
        notificationManager.notify(id, notification)

        // return the notification
        return notification
    }

    /**
     * Falls back to building and posting a new notification when nothing is cached.
     */
    override fun getForegroundNotification(): Notification {
       return getCachedForegroundNotification() ?: buildForegroundNotification()
    }

    /**
     * The id comes from an integer resource, so every caller that uses it shares one notification
     * slot.
     */
    override fun getForegroundNotificationId(): Int {
        return mContext.resources.getInteger(R.integer.foreground_notif_id)
    }

    override fun notifyForegroundNotification(id: Int, notification: Notification) {
        val notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(id, notification)
    }

    /**
     * Stores the notification that later getForegroundNotification calls return; it is not posted
     * here.
     */
    override fun setForegroundNotification(notification: Notification) {
        this.foregroundNotification = notification
    }
}
