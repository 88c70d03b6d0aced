package com.telteno.ucf.network.api

/**
 * Why a backend call failed, as the HTTP layer sees it. [traceId] is the id the backend gave the
 * request, when it answered; [retryAfter] the seconds it asked the client to wait.
 */
sealed class ApiError(open val message: String?) {
    /** An HTTP error status not covered by the cases below. */
    data class Http(
        override val message: String?,
        val statusCode: Int,
        val traceId: String?,
        val retryAfter: Long? = null
    ) : ApiError(message)

    /** A success status without a body. */
    data object Empty : ApiError("Empty response")

    /** A 5xx answer. */
    data class Server(override val message: String?, val traceId: String?) : ApiError(message)

    /** A 4xx answer not covered by the cases below. */
    data class Client(override val message: String?, val traceId: String?) : ApiError(message)

    data class NotFound(override val message: String?, val traceId: String?) : ApiError(message)

    data class TooManyRequests(
        override val message: String?,
        val traceId: String?,
        val retryAfter: Long?
    ) : ApiError(message)

    data class NotAuthorized(override val message: String?, val traceId: String?) : ApiError(message)

    data class ValidationFailed(override val message: String?, val traceId: String?) : ApiError(message)

    /** No answer: the connection failed or timed out. */
    data class Connection(override val message: String?) : ApiError(message)

    /** An answer that could not be read. */
    data class Unexpected(override val message: String?, val traceId: String?) : ApiError(message)
}
