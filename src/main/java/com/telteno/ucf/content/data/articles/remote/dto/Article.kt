/*
 * Gson model of an article identified only by its "article_id" string.
 */
package com.telteno.ucf.content.data.articles.remote.dto

import com.google.gson.annotations.SerializedName

data class Article(
    @SerializedName("article_id")
    val articleId: String
)
