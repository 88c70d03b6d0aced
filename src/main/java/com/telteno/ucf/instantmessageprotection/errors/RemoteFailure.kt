package com.telteno.ucf.instantmessageprotection.errors

/**
 * A failure reported by the protection service (or the way to it), with the trace id of the
 * request where the service gave one.
 */
sealed class RemoteFailure(override val message: String?) : Failure(message) {

    /** The app is not one that the service can protect. */
    data object Unsupported : RemoteFailure("Unsupported app")

    data object Empty : RemoteFailure("Empty response")

    data class Http(
        override val message: String?,
        val statusCode: Int,
        val traceId: String?,
        val retryAfter: Long? = null
    ) : RemoteFailure(message)

    data class Server(override val message: String?, val traceId: String?) : RemoteFailure(message)

    data class Client(override val message: String?, val traceId: String?) : RemoteFailure(message)

    data class NotFound(override val message: String, val traceId: String?) : RemoteFailure(message)

    data class TooManyRequests(
        override val message: String,
        val traceId: String?,
        val retryAfter: Long?
    ) : RemoteFailure(message)

    data class ValidationFailed(override val message: String, val traceId: String?) : RemoteFailure(message)

    data class Connection(override val message: String?) : RemoteFailure(message)

    data class Unexpected(override val message: String?, val traceId: String?) : RemoteFailure(message)
}
