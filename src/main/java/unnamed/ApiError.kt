package unnamed

/**
 * Each subclass overrides message and transactionId and passes them back up, so code holding a
 * plain ApiError can read both without matching the subtype.
 */
sealed class ApiError(
    open val message: String? = null,
    open val transactionId: String? = null
) {
    data class InvalidImage(
        override val message: String?,
        override val transactionId: String? = null
    ) : ApiError(message, transactionId)

    data class QuotaExhausted(
        override val message: String?,
        override val transactionId: String?
    ) : ApiError(message, transactionId)

    data class MissingImageUrl(
        override val message: String?,
        override val transactionId: String?
    ) : ApiError(message, transactionId)

    data class InvalidImageUrl(
        override val message: String?,
        override val transactionId: String?
    ) : ApiError(message, transactionId)

    /**
     * Only FileSizeTooLarge and Timeout supply default user-facing text; the other cases carry
     * whatever message they are given, which may be null.
     */
    data class FileSizeTooLarge(
        override val message: String? = "The file exceeds the maximum allowed size. Please use a smaller image file.",
        override val transactionId: String? = null
    ) : ApiError(message, transactionId)

    data class UnsupportedFormat(
        override val message: String?,
        override val transactionId: String?
    ) : ApiError(message, transactionId)

    data class Timeout(
        override val message: String? = "The request timed out. Please try again later.",
        override val transactionId: String? = null,
    ) : ApiError(message, transactionId)

    /**
     * Offline has no message or transaction id, so both read as null from the base class.
     */
    data object NetworkOffline : ApiError()

    data class TooManyRequests(
        override val message: String?,
        override val transactionId: String?
    ) : ApiError(message, transactionId)

    data class ConcurrentRequest(
        override val message: String?,
        override val transactionId: String?
    ) : ApiError(message, transactionId)

    /**
     * Carries the HTTP status so callers can tell apart failures that fit no narrower case above.
     */
    data class ErrorResponse(
        override val message: String?,
        val httpCode: Int,
        override val transactionId: String?
    ) : ApiError(message, transactionId)

    data class Unknown(
        override val message: String?,
        override val transactionId: String? = null
    ) : ApiError(message, transactionId)
}
