/*
 * Lists subscribed topics by matching subscription topic ids against the results of a topic
 * search.
 */
package com.telteno.ucf.breachnews.usecase

import com.telteno.ucf.breach.data.remote.news.api.BreachApiProvider
import com.telteno.ucf.breachnews.model.BreachNewsApiError
import com.telteno.ucf.breachnews.model.TopicData
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow

/** The breach news topics the user subscribed to. */
class GetSubscribedTopicsUseCase(private val provider: BreachApiProvider) {
    fun run(params: Unit): Flow<DeviceAdminEvents<List<TopicData>, BreachNewsApiError>> = newsCall {
        val topicsApi = provider.getTopicsApi()
        val subscribed = topicsApi.getSubscriptions().subscriptions.map { it.topicId }.toSet()
        // The search is sent with an empty query, and only topics whose id is subscribed are kept;
        // subscribed ids that are missing from the search results are dropped.
        topicsApi.searchTopics("").topics.filter { it.id in subscribed }.map { it.toTopicData(true) }
    }
}
