/*
 * Converts breach news topics, articles and API errors from the com.telteno.ucf.breachnews.model
 * types into the public fssdk types. Each function is a pure extension that builds a new value and
 * keeps no state. Article conversion reuses the topic conversion for its embedded topic, so both
 * paths give topics of the same shape. Error conversion is a when expression used as the return
 * value, so the compiler makes it cover every subtype of BreachNewsApiError, and a new API error
 * subtype needs a branch here before the code compiles.
 */
package com.telteno.sdk.fssdk.internal.breachnews

import com.telteno.sdk.fssdk.BreachNewsArticle
import com.telteno.sdk.fssdk.BreachNewsArticleID
import com.telteno.sdk.fssdk.BreachNewsTopic
import com.telteno.sdk.fssdk.BreachNewsTopicCategory
import com.telteno.sdk.fssdk.BreachNewsTopicID
import com.telteno.ucf.breachnews.model.ArticleData
import com.telteno.ucf.breachnews.model.BreachNewsApiError
import com.telteno.ucf.breachnews.model.TopicData

/**
 * The constructor arguments are positional, so their order must match the parameter order of
 * BreachNewsTopic. The raw id is wrapped in BreachNewsTopicID, and each category is rebuilt from
 * its name.
 */
fun TopicData.toBreachNewsTopic(): BreachNewsTopic {
    return BreachNewsTopic(
        BreachNewsTopicID(this.id()),
        this.title(),
        this.description(),
        this.imageUrl(),
        this.subscribed(),
        this.categories().map {
            // Only the category name is carried over. An empty category list gives an empty list.
            BreachNewsTopicCategory(it.name())
        },
        this.lastUpdated()
    )
}

/**
 * The nested topic goes through toBreachNewsTopic, so any change to topic mapping also changes
 * articles. The arguments are positional and must follow the BreachNewsArticle parameter order.
 */
fun ArticleData.toBreachNewsArticle(): BreachNewsArticle {
    return BreachNewsArticle(
        BreachNewsArticleID(this.id()),
        (this.topic()).toBreachNewsTopic(),
        this.title(),
        this.summary(),
        this.content(),
        this.imageUrl(),
        this.sourceUrl(),
        this.publishedAt(),
        this.updatedAt(),
        this.archived()
    )
}

fun BreachNewsApiError.toBreachNewsError(): com.telteno.sdk.fssdk.BreachNewsError {
    return when (this) {
        is BreachNewsApiError.NetworkOffline -> {
            // The offline case maps to a value that carries no message or cause.
            com.telteno.sdk.fssdk.BreachNewsError.NetworkOffline
        }
        is BreachNewsApiError.General.NotActive -> {
            // Only the message is passed on for NotActive. No cause goes with it.
            com.telteno.sdk.fssdk.BreachNewsError.NotActive(this.message())
        }
        is BreachNewsApiError.Subscription.SubscribeFailed -> {
            com.telteno.sdk.fssdk.BreachNewsError.SubscribeTopicsError(
                this.message(),
                this.cause()
            )
        }
        is BreachNewsApiError.Subscription.UnsubscribeFailed -> {
            com.telteno.sdk.fssdk.BreachNewsError.UnsubscribeTopicsError(
                this.message(),
                this.cause()
            )
        }
        is BreachNewsApiError.Article.NotFound -> {
            com.telteno.sdk.fssdk.BreachNewsError.BreachNewsArticleError.NotFound(
                this.message(),
                this.cause()
            )
        }
        is BreachNewsApiError.Topic.NotFound -> {
            com.telteno.sdk.fssdk.BreachNewsError.BreachNewsTopicError.NotFound(
                this.message(),
                this.cause()
            )
        }
        is BreachNewsApiError.General.Unknown -> {
            // The API message can be null here, and the public UnknownError gets the literal
            // "Unknown Error" in that case.
            com.telteno.sdk.fssdk.BreachNewsError.UnknownError(
                this.message() ?: "Unknown Error",
                this.cause()
            )
        }
        is BreachNewsApiError.Subscription.ErrorResponse -> {
            // ErrorResponse is the only branch that also forwards the API error details.
            com.telteno.sdk.fssdk.BreachNewsError.ErrorResponse(
                this.message(),
                this.details(),
                this.cause()
            )
        }
        is BreachNewsApiError.Archive.LimitReached -> {
            com.telteno.sdk.fssdk.BreachNewsError.ArchiveArticleError.LimitReached(
                this.message(),
                this.cause()
            )
        }
        is BreachNewsApiError.Archive.ValidationFailed -> {
            // Archive and unarchive validation failures map to two different public types, so
            // callers can tell which operation failed.
            com.telteno.sdk.fssdk.BreachNewsError.ArchiveArticleError.ValidationError(
                this.message(),
                this.cause()
            )
        }
        is BreachNewsApiError.Unarchive.ValidationFailed -> {
            com.telteno.sdk.fssdk.BreachNewsError.UnarchiveArticleError.ValidationError(
                this.message(),
                this.cause()
            )
        }
    }
}
