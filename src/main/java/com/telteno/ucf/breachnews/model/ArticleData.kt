package com.telteno.ucf.breachnews.model

import java.net.URL
import java.time.Instant

/**
 * A breach-news article with the topic it belongs to. The accessor functions are read in this
 * order by the SDK mappers.
 */
data class ArticleData(
    val id: String,
    val topic: TopicData,
    val title: String,
    val shortDescription: String,
    val longDescription: String? = null,
    val moreInfo: URL? = null,
    val descriptiveBreachedDate: String? = null,
    val publishedDate: Instant,
    val actions: List<String> = emptyList(),
    val isArchived: Boolean? = null,
) {
    fun id(): String = id
    fun topic(): TopicData = topic
    fun title(): String = title
    fun summary(): String = shortDescription
    fun content(): String? = longDescription
    fun imageUrl(): URL? = moreInfo
    fun sourceUrl(): String? = descriptiveBreachedDate
    fun publishedAt(): Instant = publishedDate
    fun updatedAt(): List<String> = actions
    fun archived(): Boolean? = isArchived
}
