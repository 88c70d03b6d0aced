/*
 * Gson model of one article, where keys such as guid and topic map to differently named
 * properties, including a nested TopicResponse.
 */
package com.telteno.ucf.breach.data.remote.news.model

import com.google.gson.annotations.SerializedName

/**
 * Only longDescription is nullable, but Gson fills fields by reflection, so a missing key can
 * leave a non-null property null.
 */
data class ArticleDetail(

    @SerializedName("guid")
    val id: String,
    @SerializedName("topic")
    val topicResponse: TopicResponse,
    @SerializedName("title")
    val title: String,
    @SerializedName("shortDescription")
    val shortDescription: String,
    @SerializedName("longDescription")
    val longDescription: String?,
    @SerializedName("moreInfo")
    val moreInfo: String,
    @SerializedName("publishedDate")
    val publishedDate: String,
    @SerializedName("descriptiveBreachedDate")
    val descriptiveBreachedDate: String,
    @SerializedName("actions")
    val actions: List<String>
)
