/*
 * Carries a BreachID as a sealed subtype of NotificationData.
 */
package com.telteno.sdk.fssdk

sealed class IdentityMonitoringNotificationData : NotificationData() {
  data class BreachAlert(val breachID: BreachID): IdentityMonitoringNotificationData()
}
