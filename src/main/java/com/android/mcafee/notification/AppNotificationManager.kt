package com.android.mcafee.notification

import android.app.Notification

/**
 * Manages the app's foreground (sticky) notification that services show while they run.
 */
interface AppNotificationManager {

    fun getForegroundNotification(): Notification

    fun getForegroundNotificationId(): Int

    fun notifyForegroundNotification(id: Int, notification: Notification)

    fun setForegroundNotification(notification: Notification)
}
