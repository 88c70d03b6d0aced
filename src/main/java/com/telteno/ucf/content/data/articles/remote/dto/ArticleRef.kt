/*
 * Gson reference to an article, carrying just the "article_id" field.
 */
package com.telteno.ucf.content.data.articles.remote.dto

import com.google.gson.annotations.SerializedName

data class ArticleRef(
    @SerializedName("article_id")
    val articleId: String
)
