/*
 * Gson model whose targets key is read into the topics property.
 */
package com.telteno.ucf.breach.data.remote.news.model

import com.google.gson.annotations.SerializedName

data class TopicsResponse(
    @SerializedName("targets")
    val topics: List<TopicResponse>
)
