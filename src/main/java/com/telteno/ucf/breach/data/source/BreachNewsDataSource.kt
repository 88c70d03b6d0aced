package com.telteno.ucf.breach.data.source

import com.telteno.ucf.breach.data.remote.news.api.BreachApiProvider
import com.telteno.ucf.breach.model.BreachNewsTopic
import com.telteno.ucf.breach.model.toModel

/** Loads breach-news topics from the server. */
class BreachNewsDataSource(private val apiProvider: BreachApiProvider) {
    /** The topics that match [query]. */
    suspend fun searchTopics(query: String): List<BreachNewsTopic> =
        apiProvider.getBreachApi().searchArticles(query).map(::toModel)

    /** The topics of the given channels. */
    suspend fun getTopics(channelIds: List<String>): List<BreachNewsTopic> =
        apiProvider.getBreachApi().topicArticles(channelIds.joinToString(",")).map(::toModel)
}
