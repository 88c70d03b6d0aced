/*
 * Gson model of one topic, nested in ArticleDetail and listed in TopicsResponse; guid maps to id,
 * and latestBreachedDate and companyUrl may be null.
 */
package com.telteno.ucf.breach.data.remote.news.model

import com.google.gson.annotations.SerializedName

data class TopicResponse(

    @SerializedName("guid")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("logoUrl")
    val logoUrl: String,
    @SerializedName("latestBreachedDate")
    val latestBreachedDate: String?,
    @SerializedName("categories")
    val categories: List<String>,
    @SerializedName("companyUrl")
    val companyUrl: String?
)
