package com.android.mcafee.common.event

import com.android.mcafee.notification.NotificationChannel

import org.json.JSONObject

/**
 * Represents data typically
 * required to show a notification
 */
data class SchedulerForegroundInfo(
    /**
     * An identifier for the notification.
     * Should be unique
     */
    val id: Int,

    /**
     * An id for the channel in which the notification
     * will be displayed at creation.
     */
    val channelId: NotificationChannel,

    /**
     * The title to be shown in the notification.
     */
    val title: String,

    /**
     * The message to be shown in the notification.
     */
    val message: String,

    /**
     * A resource id required to show icon
     * on the notification's status bar.
     */
    val smallIcon: Int? = null,

    /**
     * When true adds a cancellable action cancels
     * the work scheduler when clicked.
     */
    val addCancellableAction: Boolean? = null,

    /**
     * If true, show notification even when the scheduler
     * itself requires to show a notification.
     */
    val showOnRequired: Boolean? = null
) {
    /**
     * These keys are the JSON field names written by toJsonString; any reader of that string must
     * use the same names.
     */
    companion object {
        const val FOREGROUND_NOTIFICATION_ID = "notificationId"
        const val FOREGROUND_NOTIFICATION_CHANNEL_ID = "notificationChannelId"
        const val FOREGROUND_NOTIFICATION_TITLE = "notificationTitle"
        const val FOREGROUND_NOTIFICATION_MESSAGE = "notificationMessage"
        const val FOREGROUND_NOTIFICATION_SMALL_ICON = "notificationSmallIcon"
        const val FOREGROUND_NOTIFICATION_INCLUDE_CANCELLABLE_ACTION =
            "notificationAddCancellableAction"
        const val FOREGROUND_NOTIFICATION_SHOW_ON_REQUIRED = "notificationShowOnRequired"
    }

    /**
     * Converts object into JSON format and
     * returns the representative JSON string
     */
    fun toJsonString(): String {
        // Example: id 5 with no optionals gives just four keys: id, channel id, title and message.
        val json = JSONObject()
        json.put(FOREGROUND_NOTIFICATION_ID, this.id)
        // Only the channel's channelId string is stored, not the NotificationChannel itself.
        json.put(FOREGROUND_NOTIFICATION_CHANNEL_ID, this.channelId.getChannelId())
        json.put(FOREGROUND_NOTIFICATION_TITLE, this.title)
        json.put(FOREGROUND_NOTIFICATION_MESSAGE, this.message)
        // Null optionals are left out of the JSON, so a reader sees a missing key rather than a
        // null value.
        if (smallIcon != null) {
            json.put(FOREGROUND_NOTIFICATION_SMALL_ICON, this.smallIcon)
        }
        if (addCancellableAction != null) {
            json.put(FOREGROUND_NOTIFICATION_INCLUDE_CANCELLABLE_ACTION, this.addCancellableAction)
        }
        if (showOnRequired != null) {
            json.put(FOREGROUND_NOTIFICATION_SHOW_ON_REQUIRED, this.showOnRequired)
        }
        return json.toString()
    }

}
