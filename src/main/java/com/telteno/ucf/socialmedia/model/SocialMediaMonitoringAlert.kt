/*
 * Holds one alert raised by social media monitoring as an immutable value; network is kept as a
 * plain String, not a SocialNetwork.
 */
package com.telteno.ucf.socialmedia.model

import com.telteno.ucf.alerts.model.AlertCategory
import com.telteno.ucf.alerts.model.AlertType
import java.time.Instant

public data class SocialMediaMonitoringAlert(
    public val alertID: String,
    public val network: String,
    public val date: Instant,
    public val severity: Int,
    public val offendingURL: String,
    public val alertType: AlertType,
    public val category: AlertCategory,
)
