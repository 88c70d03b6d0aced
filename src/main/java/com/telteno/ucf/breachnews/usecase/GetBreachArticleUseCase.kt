/*
 * Fetches one article after loading the subscribed topic ids and the archive list, so the result
 * carries current subscription and archive flags.
 */
package com.telteno.ucf.breachnews.usecase

import com.telteno.ucf.breach.data.remote.news.api.BreachApiProvider
import com.telteno.ucf.breachnews.model.ArticleData
import com.telteno.ucf.breachnews.model.BreachNewsApiError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow

/** One breach news article by its id. */
class GetBreachArticleUseCase(private val provider: BreachApiProvider) {
    fun run(id: String): Flow<DeviceAdminEvents<ArticleData, BreachNewsApiError>> =
        newsCall({ code, message ->
            if (code == 404) BreachNewsApiError.Article.NotFound(message)
            else BreachNewsApiError.General.Unknown("HTTP $code: $message")
        }) {
            val subscribed = provider.getTopicsApi().getSubscriptions().subscriptions.map { it.topicId }.toSet()
            val archived = provider.getBreachApi().getArchives().archives.any { it.id == id }
            provider.getBreachApi().getArticle(id).article.toArticleData(subscribed, archived)
        }
}
