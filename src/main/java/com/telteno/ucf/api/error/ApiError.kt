/*
 * Models API failures as a closed hierarchy grouped by where they arise: request, response,
 * callback, lookup, status, topic and network. Each case supplies ErrorDetails through
 * ErrorDetailsProvider. Most leaves are data classes whose default errorDetails is a
 * DefaultErrorDetails with a fixed category, so callers usually pass only a message and an
 * optional description. The base constructor's message and description default to null, and each
 * leaf overrides them with its own properties.
 */
package com.telteno.ucf.api.error

import com.telteno.ucf.pedestal.common.error.details.DefaultErrorDetails
import com.telteno.ucf.pedestal.common.error.details.ErrorDetails
import com.telteno.ucf.pedestal.common.error.details.ErrorDetailsProvider

internal sealed class ApiError(
    open val message: String? = null,
    open val description: String? = null
) : ErrorDetailsProvider {

    sealed class Request : ApiError() {

        data class Validation(
            override val message: String,
            override val description: String? = null,
            override val errorDetails: ErrorDetails = DefaultErrorDetails(
                category = "validation_error"
            )
        ) : Request()

        data class Text(
            override val message: String,
            override val description: String? = null,
            override val errorDetails: ErrorDetails = DefaultErrorDetails(
                category = "limit_reached_error"
            )
        ) : Request()
    }

    sealed class Response : ApiError() {

        /**
         * The default details are computed once, at construction, from the other arguments. For
         * example, statusCode 404 with message "x" gives type "404" and code "x". A data-class
         * copy with a new statusCode keeps the old errorDetails unless it is passed explicitly.
         */
        data class Error(
            override val message: String,
            val statusCode: Int,
            override val description: String? = null,
            override val errorDetails: ErrorDetails = DefaultErrorDetails(
                category = "error_response",
                type = statusCode.toString(),
                code = message
            )
        ) : Response()

        data class Subscribe(
            override val message: String,
            override val description: String? = null,
            override val errorDetails: ErrorDetails = DefaultErrorDetails(
                category = "subscribe_topic_error"
            )
        ) : Response()

        data class Unsubscribe(
            override val message: String,
            override val description: String? = null,
            override val errorDetails: ErrorDetails = DefaultErrorDetails(
                category = "unsubscribe_topic_error"
            )
        ) : Response()
    }

    /**
     * Callback is abstract, not sealed, so a when over ApiError cannot be exhaustive for its
     * subtypes. Impl has mutable properties and no default errorDetails, so callers must always
     * provide one.
     */
    abstract class Callback protected constructor() : ApiError(null, null) {

        data class Impl(
            override var message: String,
            override var description: String? = null,
            override var errorDetails: ErrorDetails
        ) : Callback()
    }

    sealed class Lookup : ApiError() {

        data class Article(
            override val message: String,
            override val description: String? = null,
            override val errorDetails: ErrorDetails = DefaultErrorDetails(
                category = "article_not_found_error"
            )
        ) : Lookup()
    }

    sealed class Status : ApiError() {

        /**
         * Inactive takes no description, so description keeps the base value of null.
         */
        data class Inactive(
            override val message: String,
            override val errorDetails: ErrorDetails = DefaultErrorDetails(
                category = "not_active"
            )
        ) : Status()

        data class Unknown(
            override val message: String,
            override val description: String? = null,
            override val errorDetails: ErrorDetails = DefaultErrorDetails(
                category = "unknown_error"
            )
        ) : Status()
    }

    sealed class Topic : ApiError() {

        data class NotFound(
            override val message: String,
            override val description: String? = null,
            override val errorDetails: ErrorDetails = DefaultErrorDetails(
                category = "topic_not_found_error"
            )
        ) : Topic()
    }

    /**
     * NoNetwork is a singleton, and its message and description stay null.
     */
    data object NoNetwork : ApiError() {
        override val errorDetails: ErrorDetails = DefaultErrorDetails(
            category = "no_network"
        )
    }

    /**
     * The empty companion lets extension functions be declared on ApiError.Companion.
     */
    companion object
}
