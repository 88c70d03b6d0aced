/*
 * Request body that sends a list of TopicId entries under subscriptions.
 */
package com.telteno.ucf.breach.data.remote.news.model

import com.google.gson.annotations.SerializedName

data class SubscriptionsRequest(
    @SerializedName("subscriptions")
    val subscriptions: List<TopicId>
)
