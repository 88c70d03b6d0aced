/*
 * Shared helpers for the breach-news use cases. newsCall turns one suspending server call into a
 * flow of Loading followed by a single result. The mappers convert server topic and article
 * responses into TopicData and ArticleData, parsing text links and timestamps leniently so that
 * blank or malformed values become null instead of failing the call.
 */
package com.telteno.ucf.breachnews.usecase

import com.telteno.ucf.breach.data.remote.news.model.ArticleDetail
import com.telteno.ucf.breach.data.remote.news.model.TopicResponse
import com.telteno.ucf.breachnews.model.ArticleData
import com.telteno.ucf.breachnews.model.BreachNewsApiError
import com.telteno.ucf.breachnews.model.CategoryDto
import com.telteno.ucf.breachnews.model.TopicData
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import java.io.IOException
import java.net.URL
import java.time.Instant
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * Runs one breach news server call as a flow: Loading, then Ready with the result, or Rejected
 * with the error (offline for I/O failures, [onHttpError] for an HTTP error status, else unknown).
 */
internal fun <T> newsCall(
    onHttpError: (code: Int, message: String) -> BreachNewsApiError = { code, message ->
        BreachNewsApiError.General.Unknown("HTTP $code: $message")
    },
    block: suspend () -> T,
): Flow<DeviceAdminEvents<T, BreachNewsApiError>> = flow {
    emit(DeviceAdminEvents.Loading())
    val result: DeviceAdminEvents<T, BreachNewsApiError> = try {
        DeviceAdminEvents.Ready(block())
    } catch (e: HttpException) {
        DeviceAdminEvents.Rejected(onHttpError(e.code(), e.message()))
    } catch (e: IOException) {
        DeviceAdminEvents.Rejected(BreachNewsApiError.NetworkOffline)
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the collector stops the call rather than being reported as
        // an unknown error; it must come before the generic Exception catch.
        throw e
    } catch (e: Exception) {
        DeviceAdminEvents.Rejected(BreachNewsApiError.General.Unknown(e.message))
    }
    emit(result)
}

/**
 * Blank or unparsable text becomes null rather than throwing; for example, "not a url" yields
 * null.
 */
private fun String?.toUrl(): URL? = this?.takeIf { it.isNotBlank() }?.let { runCatching { URL(it) }.getOrNull() }

/**
 * Accepts only the form that Instant.parse reads; any other text yields null instead of throwing.
 */
private fun String?.toInstant(): Instant? = this?.let { runCatching { Instant.parse(it) }.getOrNull() }

/**
 * Category names are wrapped one to one into CategoryDto; the subscribed flag is supplied by the
 * caller.
 */
internal fun TopicResponse.toTopicData(subscribed: Boolean): TopicData = TopicData(
    id = id,
    breachedCompanyName = name,
    logoUrl = logoUrl.toUrl(),
    breachedCompanyUrl = companyUrl.toUrl(),
    latestBreachedDate = latestBreachedDate.toInstant(),
    categories = categories.map { CategoryDto(it) },
    isSubscribed = subscribed,
)

/**
 * A missing or unparsable published date falls back to Instant.EPOCH, so every article gets an
 * instant; the topic counts as subscribed when its id is in subscribedTopics.
 */
internal fun ArticleDetail.toArticleData(subscribedTopics: Set<String>, archived: Boolean?): ArticleData = ArticleData(
    id = id,
    topic = topicResponse.toTopicData(topicResponse.id in subscribedTopics),
    title = title,
    shortDescription = shortDescription,
    longDescription = longDescription,
    moreInfo = moreInfo.toUrl(),
    descriptiveBreachedDate = descriptiveBreachedDate,
    publishedDate = publishedDate.toInstant() ?: Instant.EPOCH,
    actions = actions,
    isArchived = archived,
)
