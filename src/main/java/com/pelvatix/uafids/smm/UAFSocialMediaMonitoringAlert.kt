package com.pelvatix.uafids.smm

import java.net.URL

/**
 * Represents a single social media monitoring alert.
 *
 * @param id Unique ID for this alert.
 * @param category Group of rules under which the alert falls.
 * @param date Date on which the alert was caught.
 * @param offendingURL URL of the social media post that triggered the alert. This might be null
 * if the alert is not associated with a social media post.
 * @param severity Severity of the alert.
 * @param source The platform type of the social media account associated with the user.
 * @param type Description of specific behavior that triggered the alert
 */
 data class UAFSocialMediaMonitoringAlert (
    public val id: String,
    public val category: UAFSocialMediaMonitoringAlertCategory,
    public val date: String,
    public val offendingURL: URL?,
    public val severity: UAFSocialMediaMonitoringAlertSeverity,
    public val source: UAFSocialMediaPlatformType,
    public val type: UAFSocialMediaMonitoringAlertType
)
