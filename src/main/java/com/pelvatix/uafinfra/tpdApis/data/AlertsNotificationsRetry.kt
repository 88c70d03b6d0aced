/*
 * Re-runs the notifications fetch through getAlertsNotifications, passing the device id, both
 * paging ids and the completion unchanged.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion

internal suspend fun AlertCenterApi.alertsNotificationsRetry(
    deviceId: String,
    lastId: String?,
    latestId: String?,
    completion: (ApiCompletion) -> Unit
) {
    this.getAlertsNotifications(deviceId, lastId, latestId, completion)
}
