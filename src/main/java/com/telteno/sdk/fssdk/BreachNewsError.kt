package com.telteno.sdk.fssdk

/**
 * Sealed interface representing all possible error conditions in the BreachNews module.
 */
public sealed interface BreachNewsError {

    /**
     * General error response from the BreachNews API.
     * Contains an error message, the HTTP status code and an optional transaction id.
     */
    public data class ErrorResponse(val message: String, val httpCode: Int, val transactionId: String? = null) :
        BreachNewsError

    /**
     * Network connectivity issues.
     */
    public data object NetworkOffline : BreachNewsError

    /**
     * SDK is not active.
     * Contains a message describing the issue.
     */
    public data class NotActive(val message: String) : BreachNewsError

    /**
     * Errors related to subscribing to topics.
     */
    public data class SubscribeTopicsError(val message: String, val transactionId: String? = null) :
        BreachNewsError

    /**
     * Errors related to unsubscribing from topics.
     */
    public data class UnsubscribeTopicsError(val message: String, val transactionId: String? = null) :
        BreachNewsError

    /**
     * Error related to topics/websites.
     */
    public sealed interface BreachNewsTopicError : BreachNewsError {

        /**
         * Topic or website not found.
         */
        public data class NotFound(val message: String, val transactionId: String? = null) : BreachNewsTopicError
    }

    /**
     * Error related to articles.
     */
    public sealed interface BreachNewsArticleError : BreachNewsError {

        /**
         * Article not found.
         */
        public data class NotFound(val message: String, val transactionId: String? = null) : BreachNewsArticleError
    }

    /**
     * Errors related to unarchiving articles.
     */
    public sealed class UnarchiveArticleError : BreachNewsError {

        /**
         * Validation failure.
         */
        public data class ValidationError(val message: String, val transactionId: String? = null) : UnarchiveArticleError()
    }

    /**
     * Errors related to archiving articles.
     */
    public sealed class ArchiveArticleError : BreachNewsError {

        /**
         * Validation failure.
         */
        public data class ValidationError(val message: String, val transactionId: String? = null) : ArchiveArticleError()

        /**
         * Archive limit reached.
         */
        public data class LimitReached(val message: String, val transactionId: String? = null) : ArchiveArticleError()
    }

    /**
     * Unexpected error not covered by other error types.
     */
    public data class UnknownError(val message: String, val transactionId: String? = null) : BreachNewsError
}
