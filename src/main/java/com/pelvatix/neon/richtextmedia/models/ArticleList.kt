/*
 * Serializable page of article summaries with total, skip and limit paging counts.
 */
package com.pelvatix.neon.richtextmedia.models

import kotlinx.serialization.Serializable

@Serializable
data class ArticleList(
    val total: Int,
    val skip: Int,
    val limit: Int,
    val items: List<ArticleListItem>
)
