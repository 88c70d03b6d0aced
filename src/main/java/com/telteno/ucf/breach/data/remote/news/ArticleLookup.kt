package com.telteno.ucf.breach.data.remote.news

import com.telteno.ucf.breach.data.remote.news.api.BreachApiProvider
import com.telteno.ucf.breach.data.remote.news.model.ArticleResponse

/**
 * Loads the article with the given id from the breach API.
 *
 * @param apiProvider the api provider instance
 * @param articleId id of the article to load
 */
suspend fun lookupArticle(apiProvider: BreachApiProvider, articleId: String): ArticleResponse {
    // The call suspends until the response is parsed; network or HTTP failures are thrown to the
    // caller rather than returned.
    return apiProvider.getBreachApi()
            .getArticle(articleId)
}
