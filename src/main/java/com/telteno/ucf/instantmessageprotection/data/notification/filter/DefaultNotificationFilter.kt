package com.telteno.ucf.instantmessageprotection.data.notification.filter

import android.service.notification.StatusBarNotification
import com.telteno.ucf.instantmessageprotection.data.notification.NotificationFilter

/**
 * [com.telteno.ucf.instantmessageprotection.data.notification.NotificationFilter] implementation
 * that treats notifications from all android applications as messaging notifications.
 *
 * - [isMessagingNotification:][isMessagingNotification] allows everything (returns true)
 * - [getSenderKey:][getSenderKey] returns the notification android.title field
 * - [getMessageBody:][getMessageBody] extracts the message body from the notification android.text field
 * - [isOngoing:][isOngoing] always returns false
 */
internal class DefaultNotificationFilter : NotificationFilter {

    /**
     * Every package passes, so this filter must not sit in front of a more specific filter that is
     * meant to win.
     */
    override fun isMessagingNotification(statusBarNotification: StatusBarNotification): Boolean = true

    /**
     * A missing extras bundle or title gives an empty sender key rather than null.
     */
    override fun getSenderKey(statusBarNotification: StatusBarNotification): String =
        statusBarNotification.notification.extras?.getCharSequence("android.title")?.toString() ?: ""

    override fun getMessageBody(statusBarNotification: StatusBarNotification): String =
        statusBarNotification.notification.extras?.getCharSequence("android.text")?.toString() ?: ""

    /**
     * This filter never reports a notification as ongoing, whatever its flags or sender.
     */
    override fun isOngoing(statusBarNotification: StatusBarNotification): Boolean {
        return false
    }
}
