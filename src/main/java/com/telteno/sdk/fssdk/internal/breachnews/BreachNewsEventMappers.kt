/*
 * Converts breach-news DeviceAdminEvents into the SDK's SdkResult through one private generic
 * helper; the public functions differ only in payload type and in the transform they pass. Success
 * runs the transform, Loading keeps its optional error, and Error maps its error. Failure becomes
 * UnknownError carrying the event's message. The functions hold no state and take one event per
 * call, so they fit a flow's map. Their capitalised names are why FunctionName is suppressed.
 */
@file:Suppress("FunctionName")

package com.telteno.sdk.fssdk.internal.breachnews

import com.telteno.sdk.fssdk.BreachNewsArticle
import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.BreachNewsTopic
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.breachnews.model.ArticleData
import com.telteno.ucf.breachnews.model.BreachNewsApiError
import com.telteno.ucf.breachnews.model.TopicData
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

/*
 * Maps each event of the breach news use cases to the SDK's result, one event at a time, the same
 * way the Topics/Articles/UnitResult collectors do.
 */

private fun <T, R> DeviceAdminEvents<T, BreachNewsApiError>.toSdkResult(
    transform: (T) -> R,
): SdkResult<R, BreachNewsError> = when (this) {
    is DeviceAdminEvents.Success -> SdkResult.Success(transform(data))
    is DeviceAdminEvents.Loading -> SdkResult.Loading(error?.toBreachNewsError())
    is DeviceAdminEvents.Error -> SdkResult.Error(error.toBreachNewsError())
    is DeviceAdminEvents.Failure -> SdkResult.Error(BreachNewsError.UnknownError(message))
}

/**
 * All topics; each TopicData becomes a BreachNewsTopic, and list order is kept because map
 * preserves it.
 */
internal fun TopicsMapper(event: DeviceAdminEvents<List<TopicData>, BreachNewsApiError>): SdkResult<List<BreachNewsTopic>, BreachNewsError> =
    event.toSdkResult { topics -> topics.map { it.toBreachNewsTopic() } }

/**
 * Same conversion as TopicsMapper, kept separate for the subscribed-topics call.
 */
internal fun SubscribedTopicsMapper(event: DeviceAdminEvents<List<TopicData>, BreachNewsApiError>): SdkResult<List<BreachNewsTopic>, BreachNewsError> =
    event.toSdkResult { topics -> topics.map { it.toBreachNewsTopic() } }

/**
 * The empty lambda returns Unit, so Success carries Unit.
 */
internal fun SubscribeResultMapper(event: DeviceAdminEvents<Unit, BreachNewsApiError>): SdkResult<Unit, BreachNewsError> =
    event.toSdkResult { }

/**
 * Same Unit handling as SubscribeResultMapper.
 */
internal fun UnsubscribeResultMapper(event: DeviceAdminEvents<Unit, BreachNewsApiError>): SdkResult<Unit, BreachNewsError> =
    event.toSdkResult { }

/**
 * Articles of one topic, in source order.
 */
internal fun TopicArticlesMapper(event: DeviceAdminEvents<List<ArticleData>, BreachNewsApiError>): SdkResult<List<BreachNewsArticle>, BreachNewsError> =
    event.toSdkResult { articles -> articles.map { it.toBreachNewsArticle() } }

internal fun ArchivedArticlesMapper(event: DeviceAdminEvents<List<ArticleData>, BreachNewsApiError>): SdkResult<List<BreachNewsArticle>, BreachNewsError> =
    event.toSdkResult { articles -> articles.map { it.toBreachNewsArticle() } }

/**
 * An empty source list gives Success with an empty list.
 */
internal fun RecentArticlesMapper(event: DeviceAdminEvents<List<ArticleData>, BreachNewsApiError>): SdkResult<List<BreachNewsArticle>, BreachNewsError> =
    event.toSdkResult { articles -> articles.map { it.toBreachNewsArticle() } }

/**
 * A single article; a Loading event with a null error maps to Loading(null).
 */
internal fun BreachArticleMapper(event: DeviceAdminEvents<ArticleData, BreachNewsApiError>): SdkResult<BreachNewsArticle, BreachNewsError> =
    event.toSdkResult { it.toBreachNewsArticle() }

internal fun ArchiveResultMapper(event: DeviceAdminEvents<Unit, BreachNewsApiError>): SdkResult<Unit, BreachNewsError> =
    event.toSdkResult { }

/**
 * Same Unit handling as ArchiveResultMapper; only the error mapping can differ by event.
 */
internal fun UnarchiveResultMapper(event: DeviceAdminEvents<Unit, BreachNewsApiError>): SdkResult<Unit, BreachNewsError> =
    event.toSdkResult { }
