package com.telteno.sdk.fssdk

/**
 * Severity level of a [SocialMediaMonitoringAlert]
 */
sealed class SocialMediaMonitoringAlertSeverity {
    /**
     * Critical risk level
     */
    data object Critical : SocialMediaMonitoringAlertSeverity()

    /**
     * High risk level
     */
    data object High : SocialMediaMonitoringAlertSeverity()

    /**
     * Medium risk level
     */
    data object Medium : SocialMediaMonitoringAlertSeverity()

    /**
     * Low risk level
     */
    data object Low : SocialMediaMonitoringAlertSeverity()

    /**
     * Informative
     */
    data object Info : SocialMediaMonitoringAlertSeverity()
}
