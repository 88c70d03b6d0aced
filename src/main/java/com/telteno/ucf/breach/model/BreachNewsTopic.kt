/*
 * Immutable breach-news article whose state defaults to NEW, read through accessor functions
 * rather than public properties. Equality and hashing cover every field, so two topics with the
 * same id but a different state or tags are not equal.
 */
package com.telteno.ucf.breach.model

import java.net.URL
import java.time.Instant

/** An article of breach news about a company ([channel]). */
class BreachNewsTopic(
    private val id: String,
    private val channel: BreachNewsChannel,
    private val title: String,
    private val summary: String,
    private val content: String?,
    private val imageUrl: URL?,
    private val source: String?,
    private val publishedAt: Instant,
    private val tags: List<String>,
    private val state: State = State.NEW
) {
    /** Whether the user has seen the article. */
    enum class State { NEW, SEEN, ARCHIVED }

    fun id(): String = id
    fun channel(): BreachNewsChannel = channel
    fun title(): String = title
    fun summary(): String = summary
    fun content(): String? = content
    fun imageUrl(): URL? = imageUrl
    fun source(): String? = source
    fun publishedAt(): Instant = publishedAt
    fun tags(): List<String> = tags
    fun state(): State = state

    override fun equals(other: Any?): Boolean =
        other is BreachNewsTopic && id == other.id && channel == other.channel && title == other.title &&
            summary == other.summary && content == other.content && imageUrl == other.imageUrl &&
            source == other.source && publishedAt == other.publishedAt && tags == other.tags && state == other.state

    /**
     * Hashes the same ten fields that equals compares, packed into a list, so equal topics always
     * hash alike.
     */
    override fun hashCode(): Int = listOf(id, channel, title, summary, content, imageUrl, source, publishedAt, tags, state).hashCode()

    /**
     * Prints only id, title and state; summary, content and the other fields are left out.
     */
    override fun toString(): String = "BreachNewsTopic(id=$id, title=$title, state=$state)"
}
