package com.telteno.ucf.core.socialmedia

import java.time.Instant

/**
 * An alert about a monitored account: [platform] is the platform's value, [severity] runs from 1
 * (info) upwards, [url] is the offending content.
 */
data class Alert(
    val id: String,
    val type: AlertType,
    val platform: String,
    val timestamp: Instant,
    val severity: Int,
    val url: String,
    val category: AlertCategory
)
