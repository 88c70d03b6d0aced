/*
 * Holds one breach news article; the long description, link, descriptive date and archived flag
 * may be null and default to null.
 */
package com.telteno.sdk.fssdk

import java.net.URL
import java.time.Instant

data class BreachNewsArticle(
    val id: BreachNewsArticleID,
    val topic: BreachNewsTopic,
    val title: String,
    val shortDescription: String,
    val longDescription: String? = null,
    val moreInfo: URL? = null,
    val descriptiveBreachedDate: String? = null,
    val publishedDate: Instant,
    val actions: List<String>,
    val isArchived: Boolean? = null
)
