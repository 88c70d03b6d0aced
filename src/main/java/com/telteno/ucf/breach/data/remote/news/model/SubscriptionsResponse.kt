/*
 * Response body with the same shape as SubscriptionsRequest: a subscriptions list of TopicId.
 */
package com.telteno.ucf.breach.data.remote.news.model

import com.google.gson.annotations.SerializedName

data class SubscriptionsResponse(
    @SerializedName("subscriptions")
    val subscriptions: List<TopicId>
)
