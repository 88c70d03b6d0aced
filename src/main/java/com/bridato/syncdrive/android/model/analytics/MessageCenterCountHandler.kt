package com.bridato.syncdrive.android.model.analytics

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.minonia.android.analytics.api.AnalyticsInboxCountListener
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class MessageCenterCountHandler @Inject constructor(
    private val preferencesEndPoint: PreferencesEndPoint,
    private val notificationManager: NotificationManager,
    private val log: Log
) : AnalyticsInboxCountListener {
    private val TAG = "MessageCenterCountHandler"

    private var oldUnreadCount: Int

    init {
        // Fetch the Previous Unread count from Shared Preference
        oldUnreadCount = preferencesEndPoint.getIntPreference("message_center_unread_count")
    }

    /**
     * Compares newly fetched count with the one in shared preference. If count has changed
     * Triggers a notification
     *
     * @param newCount Unread message count
     */
    fun handleMessageCenterUnreadCount(newCount: Int) {
        log.d(
            TAG,
            "Message Center Unread Count : %s  , persisted count : %s",
            newCount,
            oldUnreadCount
        )

        if (newCount > 0 && (oldUnreadCount != newCount)) {
            log.d(TAG, "Triggering notification since count is changed ")
            // Update the count in shared preferences

            preferencesEndPoint.saveIntPreference("message_center_unread_count", newCount)
            oldUnreadCount = newCount
            notifyUnReadInboxMessageCount()
        }
    }

    /**
     * Called when the unread count has changed; subclasses post the notification
     */
    open fun notifyUnReadInboxMessageCount() {}

    override fun unreadInboxMessageCount(count: Int) {
        handleMessageCenterUnreadCount(count)
    }
}
