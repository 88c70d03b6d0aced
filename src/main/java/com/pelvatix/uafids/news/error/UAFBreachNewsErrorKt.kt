/*
 * Converts an error from the SDK's breach news API into the app's matching error type, copying the
 * message, the transaction id and the HTTP code where these exist. The JvmName annotation makes
 * Java callers reach the extension as a static method on the class UAFBreachNewsErrorKt. The
 * `when` is used as a value and has no `else` branch, so it must match every SDK subtype. Article
 * and topic "not found" errors map onto their own error subtypes. The archive and unarchive
 * validation errors both map onto the same ValidationError, so the result does not say which
 * operation failed.
 */
@file:JvmName("UAFBreachNewsErrorKt")

package com.pelvatix.uafids.news.error

import com.telteno.sdk.fssdk.BreachNewsError

/** Maps an SDK breach news error onto the app's own error hierarchy. */
fun BreachNewsError.getUnifiedIdentitySecureError(): UAFBreachNewsError =
    when (this) {
        is BreachNewsError.BreachNewsArticleError.NotFound ->
            UAFBreachNewsArticleError.ArticleNotFound(this.message, this.transactionId)

        is BreachNewsError.BreachNewsTopicError.NotFound ->
            UAFBreachNewsTopicError.TopicNotFound(this.message, this.transactionId)

        is BreachNewsError.ErrorResponse ->
            UAFBreachNewsError.ErrorResponse(this.httpCode, this.message, this.transactionId)

        // The SDK offline case is matched by equality rather than `is`, so it is a single object.
        BreachNewsError.NetworkOffline ->
            UAFBreachNewsError.NetworkOffline

        is BreachNewsError.NotActive ->
            UAFBreachNewsError.NotActive(this.message)

        is BreachNewsError.SubscribeTopicsError ->
            UAFBreachNewsError.SubscribeTopicsError(this.message, this.transactionId)

        is BreachNewsError.UnknownError ->
            UAFBreachNewsError.UnknownError(this.message, this.transactionId)

        is BreachNewsError.UnsubscribeTopicsError ->
            UAFBreachNewsError.UnsubscribeTopicsError(this.message, this.transactionId)

        is BreachNewsError.ArchiveArticleError.LimitReached ->
            UAFBreachNewsError.LimitReached(this.message, this.transactionId)

        is BreachNewsError.ArchiveArticleError.ValidationError ->
            UAFBreachNewsError.ValidationError(this.message, this.transactionId)

        is BreachNewsError.UnarchiveArticleError.ValidationError ->
            UAFBreachNewsError.ValidationError(this.message, this.transactionId)
    }
