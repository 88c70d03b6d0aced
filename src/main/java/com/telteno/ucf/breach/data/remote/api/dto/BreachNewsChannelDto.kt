/*
 * Gson form of a breach-news channel. Its JSON keys differ from its property names, and it is read
 * through plain accessor functions.
 */
package com.telteno.ucf.breach.data.remote.api.dto

import com.google.gson.annotations.SerializedName

/** Wire form of a breach-news channel (the company a topic is about). */
class BreachNewsChannelDto(
    @SerializedName("guid") private val id: String,
    @SerializedName("name") private val name: String,
    @SerializedName("companyUrl") private val link: String = "",
    @SerializedName("logoUrl") private val iconUrl: String? = null,
    @SerializedName("latestBreachedDate") private val updatedAt: String? = null,
    @SerializedName("categories") private val categories: List<String>? = null
) {
    fun id(): String = id
    fun name(): String = name
    fun link(): String = link
    fun iconUrl(): String? = iconUrl
    fun updatedAt(): String? = updatedAt
    /**
     * A missing or null categories list comes back empty, so callers can iterate without a null
     * check.
     */
    fun categories(): List<String> = categories ?: emptyList()
}
