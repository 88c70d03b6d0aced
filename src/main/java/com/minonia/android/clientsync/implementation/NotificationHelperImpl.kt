package com.minonia.android.clientsync.implementation

import com.minonia.android.common.service.ForegroundInfo
import com.minonia.android.common.service.ServiceType
import com.minonia.android.notification.NotificationManager
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper

import javax.inject.Inject

/**
 * Builds the foreground notification the sync adapter service shows while it runs.
 */
class NotificationHelperImpl @Inject constructor(
    private var notificationManager: NotificationManager,
) : NotificationHelper {

    /**
     * Creates and returns a [ForegroundInfo] instance to display a foreground notification for SyncAdapterService.
     * The notification is configured for a data synchronization operation.
     *
     * @return A [ForegroundInfo] instance with the notification details.
     */
    override fun getSyncAdapterForegroundInfo(): ForegroundInfo? = notificationManager.buildForegroundInfo(
        // Notification id of the sync adapter service
        6568192,
        ServiceType.DATA_SYNC
    )
}
