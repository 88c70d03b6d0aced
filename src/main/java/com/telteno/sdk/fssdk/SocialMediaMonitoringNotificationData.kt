/*
 * Declares notification payload types, with the nested alert payload holding only a
 * SocialMediaMonitoringAlertId.
 */
package com.telteno.sdk.fssdk

sealed class SocialMediaMonitoringNotificationData : NotificationData() {
    data class SocialMediaMonitoringAlert(
        val socialMediaMonitoringAlertID: SocialMediaMonitoringAlertId
    ) : BreachNewsNotificationData()
}
