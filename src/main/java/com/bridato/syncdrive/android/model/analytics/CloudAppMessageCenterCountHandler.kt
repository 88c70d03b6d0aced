package com.bridato.syncdrive.android.model.analytics

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.minonia.android.analytics.api.AnalyticsInboxManager
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class CloudAppMessageCenterCountHandler @Inject constructor(
    private val analyticsInboxManager: AnalyticsInboxManager,
    preferencesEndPoint: PreferencesEndPoint,
    notificationManager: NotificationManager,
    log: Log
) : MessageCenterCountHandler(preferencesEndPoint, notificationManager, log) {
    /** Calls InboxManager to fetch unread message count */
    fun getUnreadMessageCount() {
        analyticsInboxManager.getUnreadInboxMessageCount(this)
    }
}
