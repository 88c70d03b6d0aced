package com.telteno.ucf.breachnews.model

/**
 * Errors of the breach-news service calls. Each error carries its text (message), and
 * [transactionId] the id of the failed call when the service gave one.
 */
sealed class BreachNewsApiError {
    open val transactionId: String? = null

    fun cause(): String? = transactionId

    /** No network connection. */
    object NetworkOffline : BreachNewsApiError()

    sealed class General : BreachNewsApiError() {
        /** The feature is off or not in the subscription. */
        class NotActive(val message: String) : General() {
            fun message(): String = message
        }

        class Unknown(val message: String?, override val transactionId: String? = null) : General() {
            fun message(): String? = message
        }
    }

    sealed class Subscription : BreachNewsApiError() {
        class SubscribeFailed(val message: String, override val transactionId: String? = null) :
            Subscription() {
            fun message(): String = message
        }

        class UnsubscribeFailed(val message: String, override val transactionId: String? = null) :
            Subscription() {
            fun message(): String = message
        }

        /** The service answered with an error status ([httpCode]). */
        class ErrorResponse(
            val message: String,
            val httpCode: Int,
            override val transactionId: String? = null
        ) : Subscription() {
            fun message(): String = message
            fun details(): Int = httpCode
        }
    }

    sealed class Article : BreachNewsApiError() {
        class NotFound(val message: String, override val transactionId: String? = null) : Article() {
            fun message(): String = message
        }
    }

    sealed class Topic : BreachNewsApiError() {
        class NotFound(val message: String, override val transactionId: String? = null) : Topic() {
            fun message(): String = message
        }
    }

    sealed class Archive : BreachNewsApiError() {
        class LimitReached(val message: String, override val transactionId: String? = null) : Archive() {
            fun message(): String = message
        }

        class ValidationFailed(val message: String, override val transactionId: String? = null) :
            Archive() {
            fun message(): String = message
        }
    }

    sealed class Unarchive : BreachNewsApiError() {
        class ValidationFailed(val message: String, override val transactionId: String? = null) :
            Unarchive() {
            fun message(): String = message
        }
    }
}

/** The breach-news error as the SDK's result mappers name it. */
typealias NewsError = BreachNewsApiError
