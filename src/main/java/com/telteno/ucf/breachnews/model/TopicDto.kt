package com.telteno.ucf.breachnews.model

import java.net.URL
import java.time.Instant

/** A category of a breach-news topic, by name. */
data class CategoryDto(val name: String) {
    fun name(): String = name
}

/**
 * A breach-news topic: the breached company, its links, the latest breach date, its categories and
 * whether the user follows it. The accessor functions are read in this order by the SDK mappers.
 */
data class TopicDto(
    val id: String,
    val breachedCompanyName: String,
    val logoUrl: URL? = null,
    val breachedCompanyUrl: URL? = null,
    val latestBreachedDate: Instant? = null,
    val categories: List<CategoryDto> = emptyList(),
    val isSubscribed: Boolean = false,
) {
    fun id(): String = id
    fun title(): String = breachedCompanyName
    fun description(): URL? = logoUrl
    fun imageUrl(): URL? = breachedCompanyUrl
    fun subscribed(): Instant? = latestBreachedDate
    fun categories(): List<CategoryDto> = categories
    fun lastUpdated(): Boolean = isSubscribed
}

/** The topic model as the SDK reads it. */
typealias TopicData = TopicDto
