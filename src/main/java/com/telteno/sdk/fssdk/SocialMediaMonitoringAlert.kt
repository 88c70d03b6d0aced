/*
 * Immutable value describing one alert; as a data class it compares equal by all its fields.
 */
package com.telteno.sdk.fssdk

import java.net.URL
import java.time.Instant

data class SocialMediaMonitoringAlert(
    val alertID: SocialMediaMonitoringAlertId,
    val type: SocialMediaMonitoringAlertType,
    val source: SocialMediaPlatformType,
    val date: Instant,
    val severity: SocialMediaMonitoringAlertSeverity,
    val offendingURL: URL?,
    val category: SocialMediaMonitoringAlertCategory
) {
}
