/*
 * Wraps one topic id, read from and written to the key topic_id.
 */
package com.telteno.ucf.breach.data.remote.news.model

import com.google.gson.annotations.SerializedName

data class TopicId(
    @SerializedName("topic_id")
    val topicId: String
)
