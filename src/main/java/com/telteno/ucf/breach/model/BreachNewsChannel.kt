/*
 * Model of a breach-news channel holding a parsed link, icon URL and update time, each of which
 * may be null, plus a nullable follow flag.
 */
package com.telteno.ucf.breach.model

import java.net.URL
import java.time.Instant

/** A company that breach news is about; [active] says whether the user follows it, if known. */
class BreachNewsChannel(
    private val id: String,
    private val name: String,
    private val link: URL?,
    private val iconUrl: URL?,
    private val updatedAt: Instant?,
    private val categories: List<BreachNewsTopicCategory>,
    private val active: Boolean?
) {
    fun id(): String = id
    fun name(): String = name
    fun link(): URL? = link
    fun iconUrl(): URL? = iconUrl
    fun updatedAt(): Instant? = updatedAt
    fun categories(): List<BreachNewsTopicCategory> = categories
    fun active(): Boolean? = active

    /**
     * Compares all seven fields, so two channels with the same id but different active values are
     * not equal.
     */
    override fun equals(other: Any?): Boolean =
        other is BreachNewsChannel && id == other.id && name == other.name && link == other.link &&
            iconUrl == other.iconUrl && updatedAt == other.updatedAt && categories == other.categories &&
            active == other.active

    /**
     * Hashes the same seven fields that equals compares, keeping the two consistent. Null entries
     * in the list hash as zero.
     */
    override fun hashCode(): Int = listOf(id, name, link, iconUrl, updatedAt, categories, active).hashCode()

    override fun toString(): String = "BreachNewsChannel(id=$id, name=$name, active=$active)"
}
