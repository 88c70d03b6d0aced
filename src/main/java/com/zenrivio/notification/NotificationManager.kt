/*
 * Three post methods share one signature and differ only by name, so a caller chooses presentation
 * by choosing the method; launchUri may be null.
 */
package com.zenrivio.notification

import android.net.Uri

/**
 * Posts and dismisses the app's notifications.
 */
interface NotificationManager {

    fun dismissAll()

    fun dismissNotification(id: Int)

    fun sendFullScreenNotification(id: Int, title: String, message: String, action: String, launchUri: Uri?)

    fun sendHighPriorityNotification(id: Int, title: String, message: String, action: String, launchUri: Uri?)

    fun sendLowPrioritySilentNotification(id: Int, title: String, message: String, action: String, launchUri: Uri?)
}
