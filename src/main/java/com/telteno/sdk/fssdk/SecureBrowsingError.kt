package com.telteno.sdk.fssdk

import java.time.Duration

/**
 * Sealed, so a when over the error kinds is exhaustive. Each subclass overrides message with its
 * own value, which is also passed to the base constructor. Only ErrorResponse has a non-null
 * transactionId; the cooldown, still-processing and unknown errors may carry null.
 */
sealed class SecureBrowsingError(open val message: String) {

    /**
     * Secure browsing has not been configured properly
     */
    data class Configuration(override val message: String) : SecureBrowsingError(message)

    /**
     * Feature is inactive
     */
    data class NotActive(override val message: String) : SecureBrowsingError(message)

    /**
     * Failed to prepare the URL
     */
    data class FailedToPrepareUrl(override val message: String) : SecureBrowsingError(message)


    /**
     * The service could NOT be reached as the network is offline
     */
    data class NetworkOffline(override val message: String) : SecureBrowsingError(message)

    /**
     * Querying is temporarily disabled due to a previous error
     *
     * @param retryAfter indicates how much time need to pass before new attempt
     */
    data class CooldownInEffect(
        val transactionId: String?,
        override val message: String,
        val retryAfter: Duration
    ) : SecureBrowsingError(message)

    /**
     * Server could not provide result yet because previous analysis is still in progress
     *
     * @param retryAfter indicates how much time need to pass before new attempt
     */
    data class ServerStillProcessing(
        val transactionId: String?,
        override val message: String,
        val retryAfter: Duration
    ) : SecureBrowsingError(message)

    /**
     * The remote service returned an unexpected http error status code
     */
    data class ErrorResponse(
        val httpCode: Int,
        val transactionId: String,
        override val message: String
    ) : SecureBrowsingError(message)

    /**
     * Fallback for failures that fit none of the other kinds, still keeping the transaction id
     * when one exists.
     */
    data class Unknown(val transactionId: String?, override val message: String) : SecureBrowsingError(message)
}
