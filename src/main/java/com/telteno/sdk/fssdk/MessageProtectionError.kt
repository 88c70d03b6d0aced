/*
 * Models the failure outcomes of the deprecated message protection error API as a closed set of
 * variants, so a when over the sealed type covers every case. Each variant overrides the base's
 * open message and transactionId where it has them, so callers can read both through the base
 * type. Variants that take no transactionId leave it null.
 */
package com.telteno.sdk.fssdk

import java.time.Duration

@Deprecated(
    message = "The error api is deprecated. Please use messageVerdicts api and associated error",
    replaceWith = ReplaceWith("MessageProtectionVerdictsError")
)
/**
 * Both properties are open and nullable, so a subclass can narrow message to a non-null String
 * while code holding the base type still sees a nullable value.
 */
sealed class MessageProtectionError(
    open val message: String? = null,
    open val transactionId: String? = null,
) {
    @Deprecated(
        message = "The api is deprecated. Please use messageVerdicts api and associated error",
        replaceWith = ReplaceWith("MessageProtectionVerdictsError.ErrorResponse")
    )
    /**
     * Adds the HTTP status code to the message; transactionId defaults to null when not given.
     */
    data class ErrorResponse(
        override val message: String,
        val httpCode: Int,
        override val transactionId: String? = null
    ) : MessageProtectionError(message, transactionId)

    @Deprecated(
        message = "The api is deprecated. Please use messageVerdicts api and associated error",
        replaceWith = ReplaceWith("MessageProtectionVerdictsError.ErrorResponse")
    )
    /**
     * Only the message is passed up, so transactionId is always null for this variant.
     */
    data class ConfigurationError(override val message: String) : MessageProtectionError(message)

    @Deprecated(
        message = "The api is deprecated. Please use messageVerdicts api and associated error",
        replaceWith = ReplaceWith("MessageProtectionVerdictsError.NetworkOffline")
    )
    /**
     * Singleton with no data; both message and transactionId read as null.
     */
    data object NetworkOffline : MessageProtectionError()

    @Deprecated(
        message = "The api is deprecated. Please use messageVerdicts api and associated error",
        replaceWith = ReplaceWith("MessageProtectionVerdictsError.NotActive")
    )
    /**
     * Only message is overridden; transactionId stays at the base default of null.
     */
    data class NotActive(override val message: String) : MessageProtectionError()

    @Deprecated(
        message = "The api is deprecated. Please use messageVerdicts api and associated error",
        replaceWith = ReplaceWith("MessageProtectionVerdictsError.UnknownError")
    )
    data class UnknownError(
        override val message: String? = null,
        override val transactionId: String? = null
    ) : MessageProtectionError(message, transactionId)

    @Deprecated(
        message = "The api is deprecated. Please use messageVerdicts api and associated error",
        replaceWith = ReplaceWith("MessageProtectionVerdictsError.TooManyRequests")
    )
    /**
     * retryAfter is optional; null means no wait time was given.
     */
    data class TooManyRequests(
        override val message: String,
        override val transactionId: String? = null,
        val retryAfter: Duration? = null
    ) : MessageProtectionError(message, transactionId)

    /**
     * Unlike the other variants, this deprecation gives no replaceWith, so an IDE offers no
     * automatic replacement.
     */
    @Deprecated(
        message = "This api is deprecated",
        level = DeprecationLevel.WARNING,
    )
    data class ValidationError(
        override val message: String,
        override val transactionId: String? = null
    ) : MessageProtectionError(message, transactionId)
}
