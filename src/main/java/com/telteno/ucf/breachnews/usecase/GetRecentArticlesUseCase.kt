package com.telteno.ucf.breachnews.usecase

import com.telteno.ucf.breach.data.remote.news.api.BreachApiProvider
import com.telteno.ucf.breachnews.model.ArticleData
import com.telteno.ucf.breachnews.model.BreachNewsApiError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The latest breach news articles. The last list is kept; it is fetched again when [run] is asked
 * to refresh or nothing was fetched yet.
 */
class GetRecentArticlesUseCase(private val provider: BreachApiProvider) {
    @Volatile
    private var cached: List<ArticleData>? = null

    fun run(refresh: Boolean): Flow<DeviceAdminEvents<List<ArticleData>, BreachNewsApiError>> {
        val last = cached
        if (!refresh && last != null) return flowOf(DeviceAdminEvents.Ready(last))
        return newsCall {
            val subscribed = provider.getTopicsApi().getSubscriptions().subscriptions.map { it.topicId }.toSet()
            val archived = provider.getBreachApi().getArchives().archives.map { it.id }.toSet()
            provider.getBreachApi().getArticles().articles
                .map { it.toArticleData(subscribed, it.id in archived) }
                .also { cached = it }
        }
    }
}
