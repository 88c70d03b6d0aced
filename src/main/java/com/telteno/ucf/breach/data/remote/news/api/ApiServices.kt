/*
 * Groups two Retrofit service interfaces for breach news: one reads articles and archives, and the
 * other searches topics and manages subscriptions. Each method is a suspend call whose return type
 * is the parsed body, so a non-2xx answer surfaces as an exception rather than as a value.
 */
package com.telteno.ucf.breach.data.remote.news.api

import com.telteno.ucf.breach.data.remote.api.dto.BreachNewsTopicDto
import com.telteno.ucf.breach.data.remote.news.model.ArchivesRequest
import com.telteno.ucf.breach.data.remote.news.model.ArchivesResponse
import com.telteno.ucf.breach.data.remote.news.model.ArticleResponse
import com.telteno.ucf.breach.data.remote.news.model.ArticlesResponse
import com.telteno.ucf.breach.data.remote.news.model.SubscriptionsRequest
import com.telteno.ucf.breach.data.remote.news.model.SubscriptionsResponse
import com.telteno.ucf.breach.data.remote.news.model.TopicsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The two services of breach news. */
interface ApiServices {
    /** Articles about breaches. */
    interface BreachApi {
        /**
         * Retrofit leaves the topics parameter out of the URL when it is null, so the default call
         * sends no topics filter.
         */
        @GET("articles")
        suspend fun getArticles(@Query("topics") topics: String? = null): ArticlesResponse

        /**
         * The id is URL-encoded into the path segment.
         */
        @GET("articles/{id}")
        suspend fun getArticle(@Path("id") articleId: String): ArticleResponse

        @GET("archives")
        suspend fun getArchives(): ArchivesResponse

        /**
         * Sends an ArchivesRequest, a list of Archive entries each holding an id and an archived
         * date. It gets back the same response type as getArchives.
         */
        @PUT("archives")
        suspend fun setArchives(@Body request: ArchivesRequest): ArchivesResponse

        /** Articles that match a search text. */
        @GET("articles/search")
        suspend fun searchArticles(@Query("q") query: String): List<BreachNewsTopicDto>

        /** Articles about the given topics (comma-separated ids). */
        @GET("articles/topics")
        suspend fun topicArticles(@Query("ids") topicIds: String): List<BreachNewsTopicDto>
    }

    /** The topics (companies) that can be followed, and the user's subscriptions to them. */
    interface TopicsApi {
        @GET("targets")
        suspend fun searchTopics(@Query("q") query: String): TopicsResponse

        @GET("subscriptions")
        suspend fun getSubscriptions(): SubscriptionsResponse

        /**
         * Like setArchives, this answers with the same type as the matching GET.
         */
        @PUT("subscriptions")
        suspend fun setSubscriptions(@Body request: SubscriptionsRequest): SubscriptionsResponse
    }
}
