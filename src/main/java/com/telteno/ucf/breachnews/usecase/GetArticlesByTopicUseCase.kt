/*
 * Fetches one topic's articles and marks each one archived when its id is in the server's archive
 * list.
 */
package com.telteno.ucf.breachnews.usecase

import com.telteno.ucf.breach.data.remote.news.api.BreachApiProvider
import com.telteno.ucf.breachnews.model.ArticleData
import com.telteno.ucf.breachnews.model.BreachNewsApiError
import com.telteno.ucf.breachnews.model.TopicDto
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow

/** The breach news articles about one topic. */
class GetArticlesByTopicUseCase(private val provider: BreachApiProvider) {
    fun run(topic: TopicDto): Flow<DeviceAdminEvents<List<ArticleData>, BreachNewsApiError>> =
        newsCall({ _, message -> BreachNewsApiError.Topic.NotFound(message) }) {
            val archived = provider.getBreachApi().getArchives().archives.map { it.id }.toSet()
            // Subscription is taken from the passed topic rather than from the server, so only
            // this topic's id can count as subscribed.
            val subscribed = if (topic.isSubscribed) setOf(topic.id) else emptySet()
            provider.getBreachApi().getArticles(topic.id).articles
                .map { it.toArticleData(subscribed, it.id in archived) }
        }
}
