/*
 * Gson form of a breach-news article. It embeds its channel as a nested object under the topic key
 * and is read through accessor functions.
 */
package com.telteno.ucf.breach.data.remote.api.dto

import com.google.gson.annotations.SerializedName

/** Wire form of a breach-news topic (an article about a breach). */
class BreachNewsTopicDto(
    @SerializedName("guid") private val id: String,
    @SerializedName("topic") private val channel: BreachNewsChannelDto,
    @SerializedName("title") private val title: String,
    @SerializedName("shortDescription") private val summary: String,
    @SerializedName("longDescription") private val content: String? = null,
    @SerializedName("imageUrl") private val imageUrl: String = "",
    @SerializedName("moreInfo") private val source: String? = null,
    @SerializedName("publishedDate") private val publishedAt: String = "",
    @SerializedName("actions") private val tags: List<String>? = null
) {
    fun id(): String = id
    /**
     * The channel is parsed from the topic key using BreachNewsChannelDto's own key mapping.
     */
    fun channel(): BreachNewsChannelDto = channel
    fun title(): String = title
    fun summary(): String = summary
    fun content(): String? = content
    fun imageUrl(): String = imageUrl
    fun source(): String? = source
    fun publishedAt(): String = publishedAt
    /**
     * The actions key feeds tags, and a null or missing value becomes an empty list.
     */
    fun tags(): List<String> = tags ?: emptyList()
}
