/*
 * Serializable summary of one article; articleType and completionTime default to null when input
 * omits them.
 */
package com.pelvatix.neon.richtextmedia.models

import kotlinx.serialization.Serializable

@Serializable
data class ArticleListItem(
    val id: String,
    val title: String,
    val author: Author,
    val tags: List<String>,
    val articleType: String? = null,
    val completionTime: String? = null
)
