/*
 * Holds one serializable article: its id, title, author, ordered content blocks and tags.
 */
package com.pelvatix.neon.richtextmedia.models

import kotlinx.serialization.Serializable

@Serializable
data class Article(
    val id: String,
    val title: String,
    val author: Author,
    val articleContent: List<ArticleContent>,
    val tags: List<String>
)
