/*
 * Wraps one ArticleDetail under the article key; lookupArticle returns this type.
 */
package com.telteno.ucf.breach.data.remote.news.model

import com.google.gson.annotations.SerializedName

data class ArticleResponse(

    @SerializedName("article")
    val article: ArticleDetail
)
