package com.telteno.ucf.content.model

/**
 * An article of the content feed as shown to the user.
 */
data class Article(
    val id: String,
    val title: String,
    val summary: String? = null,
    val imageUrl: String? = null,
    val url: String? = null,
    val publishedAt: Long? = null,
)
