/*
 * Applies a read, unread or delete request to the locally stored notifications, then recomputes
 * the cached unread count from the DAO and reports success. Specific requests with null alertIds
 * change nothing, yet they still refresh the count and succeed.
 */
package com.pelvatix.neon.data.repository

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterRequestType

internal suspend fun AlertsCenterRepository.updateAlertsNotifications(
    requestType: AlertCenterRequestType,
    alertIds: List<String>? = null,
    completion: (ApiCompletion) -> Unit
)
{
    when (requestType) {
        AlertCenterRequestType.MARK_SPECIFIC_READ -> {
            if (alertIds != null)
                alertsCenterDao.updateReadStateForNotifications(true, alertIds)
        }
        AlertCenterRequestType.MARK_ALL_READ -> alertsCenterDao.updateReadStateForAll(true)
        AlertCenterRequestType.MARK_SPECIFIC_UNREAD -> {
            if (alertIds != null)
                alertsCenterDao.updateReadStateForNotifications(false, alertIds)
        }
        AlertCenterRequestType.MARK_ALL_UNREAD -> alertsCenterDao.updateReadStateForAll(false)
        AlertCenterRequestType.MARK_SPECIFIC_DELETE -> {
            if (alertIds != null)
                alertsCenterDao.deleteNotifications(alertIds)
        }
        AlertCenterRequestType.MARK_ALL_DELETE -> alertsCenterDao.deleteAllNotifications()
    }

    // The count is re-read after every branch, so it reflects the local store rather than a value
    // from the server.
    remoteNotificationUnreadCount = alertsCenterDao.getUnreadRemoteAlertsNotificationsCount()
    completion.invoke(ApiCompletion.success(true))
}
