/*
 * Groups compile-time constants for message-center notifications: integer identifiers and one
 * string constant for the unread count.
 */
package com.minonia.android.notification.messageCenter

interface MessageCenterConstants {
    companion object {
        const val CNCID_MESSAGE_CENTER = 104

        const val CNID_ACCOUNT_LEVEL_ANALYTICS_INBOX = 6825472

        const val CNAID_ACCOUNT_LEVEL_ACTION_OPEN_INBOX = 6825473

        const val MESSAGE_CENTER_UNREAD_COUNT = "message_center_unread_count"
    }
}
