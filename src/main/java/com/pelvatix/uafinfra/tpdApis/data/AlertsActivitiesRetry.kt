/*
 * Re-sends the alerts-activities request through getAlertsActivities, keeping the same device id
 * and completion.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion

internal suspend fun AlertCenterApi.alertsActivitiesRetry(
    deviceId: String,
    completion: (ApiCompletion) -> Unit
) {
    this.getAlertsActivities(deviceId, completion)
}
