/*
 * Gson model of a list of ArticleDetail entries under the articles key.
 */
package com.telteno.ucf.breach.data.remote.news.model

import com.google.gson.annotations.SerializedName

data class ArticlesResponse(

    @SerializedName("articles")
    val articles: List<ArticleDetail>
)
