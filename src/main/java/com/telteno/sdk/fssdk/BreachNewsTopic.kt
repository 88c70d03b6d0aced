package com.telteno.sdk.fssdk

import java.net.URL
import java.time.Instant

/**
 * Represents the detailed information about the breach news topic.
 */
data class BreachNewsTopic(
    val id: BreachNewsTopicID,
    val name: String,
    val logoUrl: URL? = null,
    val companyUrl: URL? = null,
    val latestBreachedDate: Instant? = null,
    val categories: List<BreachNewsTopicCategory>,
    val isSubscribed: Boolean? = null,
)
