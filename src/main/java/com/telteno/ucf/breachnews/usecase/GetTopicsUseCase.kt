/*
 * Lists the breach news topics and marks each one the user is subscribed to: the subscriptions are
 * read first, then the topic search, both through the same topics API from the provider. The
 * mapped list is the body given to newsCall, whose result is the returned flow.
 */
package com.telteno.ucf.breachnews.usecase

import com.telteno.ucf.breach.data.remote.news.api.BreachApiProvider
import com.telteno.ucf.breachnews.model.BreachNewsApiError
import com.telteno.ucf.breachnews.model.TopicData
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow

/** All breach news topics (breached companies), each marked whether the user subscribed to it. */
class GetTopicsUseCase(private val provider: BreachApiProvider) {
    fun run(params: Unit): Flow<DeviceAdminEvents<List<TopicData>, BreachNewsApiError>> = newsCall {
        val topicsApi = provider.getTopicsApi()
        // The subscribed ids become a set, so the check for each topic on the next line is a set
        // lookup and not a scan of a list.
        val subscribed = topicsApi.getSubscriptions().subscriptions.map { it.topicId }.toSet()
        topicsApi.searchTopics("").topics.map { it.toTopicData(it.id in subscribed) }
    }
}
