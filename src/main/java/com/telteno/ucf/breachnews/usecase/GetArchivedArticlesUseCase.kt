/*
 * Lists archived articles by fetching the archive list and then each article by id, marking each
 * one archived and flagging its topic from the user's subscriptions.
 */
package com.telteno.ucf.breachnews.usecase

import com.telteno.ucf.breach.data.remote.news.api.BreachApiProvider
import com.telteno.ucf.breachnews.model.ArticleData
import com.telteno.ucf.breachnews.model.BreachNewsApiError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow

/** The breach news articles the user archived. */
class GetArchivedArticlesUseCase(private val provider: BreachApiProvider) {
    fun run(params: Unit): Flow<DeviceAdminEvents<List<ArticleData>, BreachNewsApiError>> = newsCall {
        val breachApi = provider.getBreachApi()
        val subscribed = provider.getTopicsApi().getSubscriptions().subscriptions.map { it.topicId }.toSet()
        // Sends one article request per archive entry, in archive order; if any fetch fails, the
        // whole list fails.
        breachApi.getArchives().archives.map { archive ->
            breachApi.getArticle(archive.id).article.toArticleData(subscribed, true)
        }
    }
}
