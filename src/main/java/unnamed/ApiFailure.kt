/*
 * Models failed calls to the detection service as a closed hierarchy. Service cases carry the
 * reply's message, raw body and HTTP status, while Unexpected wraps a thrown exception and takes
 * its message from it. Each fixed case sets its status in its own constructor, so statusCode()
 * needs no mapping table; ClientError, ServerError and Http take the status as a parameter
 * instead. Network and Cancelled cases have no reply, so their status is 0 and their body is null.
 * errorMessage() and response() give the same values as message and body through method calls.
 */
package unnamed

/**
 * A failed call to the detection service: Service for a reply or a transport problem, Unexpected
 * for anything thrown on the way. message is the server's (or the exception's) text, body the raw
 * error body of the reply.
 */
sealed class ApiFailure(
    open val message: String?,
    open val body: String?,
) {
    fun errorMessage(): String? = message

    fun response(): String? = body

    /** The HTTP status of the reply, or 0 when there was no reply. */
    open fun statusCode(): Int = 0

    sealed class Service(
        override val message: String?,
        override val body: String?,
        val code: Int,
    ) : ApiFailure(message, body) {
        /**
         * Overrides the base default of 0, so every Service case reports the code passed to its
         * constructor, e.g. NotFound gives 404.
         */
        override fun statusCode(): Int = code

        /**
         * Passes 0 as the code and null as the body, since a transport failure has no reply to
         * read them from.
         */
        sealed class Network(message: String?) : Service(message, null, 0) {
            data object NoConnection : Network("No internet connection.")
            data class Failed(override val message: String?) : Network(message)
        }

        /**
         * InvalidImage, CorruptedImage, EmptyImage, UnsupportedImageFormat and BadRequest all
         * report 400, so statusCode() alone cannot tell them apart; match on the type instead.
         */
        data class InvalidImage(override val message: String?, override val body: String? = null) : Service(message, body, 400)
        data class CorruptedImage(override val message: String?, override val body: String? = null) : Service(message, body, 400)
        data class EmptyImage(override val message: String?, override val body: String? = null) : Service(message, body, 400)
        data class UnsupportedImageFormat(override val message: String?, override val body: String? = null) : Service(message, body, 400)
        data class BadRequest(override val message: String?, override val body: String? = null) : Service(message, body, 400)
        data class Unauthorized(override val message: String?, override val body: String? = null) : Service(message, body, 401)
        data class Forbidden(override val message: String?, override val body: String? = null) : Service(message, body, 403)
        data class NotFound(override val message: String?, override val body: String? = null) : Service(message, body, 404)
        data class MethodNotAllowed(override val message: String?, override val body: String? = null) : Service(message, body, 405)
        data class RequestTimeout(override val message: String?, override val body: String? = null) : Service(message, body, 408)
        data class Conflict(override val message: String?, override val body: String? = null) : Service(message, body, 409)
        data class Gone(override val message: String?, override val body: String? = null) : Service(message, body, 410)
        data class PayloadTooLarge(override val message: String?, override val body: String? = null) : Service(message, body, 413)
        data class UnsupportedMediaType(override val message: String?, override val body: String? = null) : Service(message, body, 415)
        data class UnprocessableEntity(override val message: String?, override val body: String? = null) : Service(message, body, 422)
        data class TooManyRequests(override val message: String?, override val body: String? = null) : Service(message, body, 429)
        /**
         * The caller's status is passed on unchanged as code, so statusCode() returns it, e.g. 418
         * gives 418; no range is checked. ServerError and Http work the same way.
         */
        data class ClientError(override val message: String?, override val body: String? = null, val status: Int) : Service(message, body, status)
        data class InternalServerError(override val message: String?, override val body: String? = null) : Service(message, body, 500)
        data class NotImplemented(override val message: String?, override val body: String? = null) : Service(message, body, 501)
        data class BadGateway(override val message: String?, override val body: String? = null) : Service(message, body, 502)
        data class ServiceUnavailable(override val message: String?, override val body: String? = null) : Service(message, body, 503)
        data class GatewayTimeout(override val message: String?, override val body: String? = null) : Service(message, body, 504)
        data class ServerError(override val message: String?, override val body: String? = null, val status: Int) : Service(message, body, status)
        /**
         * Has code 0 like the network cases, so a status of 0 by itself does not mean the
         * connection failed.
         */
        data class Cancelled(override val message: String?) : Service(message, null, 0)

        /** A reply whose status fits none of the cases above. */
        data class Http(override val message: String?, override val body: String? = null, val status: Int) : Service(message, body, status)
    }

    /**
     * Takes the cause's message, which is null when cause is null or has no message, and never a
     * body; statusCode() stays 0 from the base class.
     */
    data class Unexpected(val cause: Throwable?) : ApiFailure(cause?.message, null)
}
