package com.pelvatix.neon.utils

import com.pelvatix.uafids.news.error.UAFBreachNewsArticleError
import com.pelvatix.uafids.news.error.UAFBreachNewsError
import com.pelvatix.uafids.news.error.UAFBreachNewsTopicError

/**
 * Code and reason of the security news (breach news) errors, in the form AtomicError takes them:
 * the HTTP code for an error response, otherwise the error's kind (e.g. "LimitReached"), and the
 * error's message, or the kind when it has none (NetworkOffline).
 */
val UAFBreachNewsError.errorCode: String
    get() = when (this) {
        is UAFBreachNewsError.ErrorResponse -> httpCode.toString()
        else -> this::class.java.simpleName
    }

val UAFBreachNewsError.errorReason: String
    get() = when (this) {
        is UAFBreachNewsError.ErrorResponse -> message
        is UAFBreachNewsError.LimitReached -> message
        is UAFBreachNewsError.NotActive -> message
        is UAFBreachNewsError.SubscribeTopicsError -> message
        is UAFBreachNewsError.UnknownError -> message
        is UAFBreachNewsError.UnsubscribeTopicsError -> message
        is UAFBreachNewsError.ValidationError -> message
        is UAFBreachNewsArticleError.ArticleNotFound -> message
        is UAFBreachNewsTopicError.TopicNotFound -> message
        else -> this::class.java.simpleName
    }
