package com.telteno.ucf.socialmedia.model

import java.time.Instant

/**
 * An alert as the social media service takes it back in requests about it (e.g. to delete it):
 * [platform] is the platform's name in the service's data, [severity] runs from 1 (info) to 5
 * (critical).
 */
data class SocialMediaAlert(
    val id: String,
    val platform: String,
    val date: Instant,
    val severity: Int,
    val url: String,
    val category: AlertCategory,
    val state: AlertContent
)

/** The group of an alert as sent back to the service. */
sealed class AlertCategory(val value: String) {
    object General : AlertCategory("general")
}

/** The kind of content an alert is about. */
enum class AlertContentType { General }

/** What an alert holds: content of a known kind. */
sealed class AlertContent {
    data class Typed(val type: AlertContentType) : AlertContent()
}
