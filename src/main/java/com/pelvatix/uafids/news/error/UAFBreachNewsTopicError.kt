/*
 * Topic-lookup error for breach news, with a message and an optional transaction id.
 */
package com.pelvatix.uafids.news.error

sealed class UAFBreachNewsTopicError : UAFBreachNewsError() {
    data class TopicNotFound(val message: String, val transactionId: String?) :
        UAFBreachNewsTopicError()
}
