/*
 * Describes each failure a request can end in as one sealed hierarchy, so callers can match cases
 * with an exhaustive when. Every case carries message text and, where known, the transaction id of
 * the call. The Http cases fix their own text and take only the id, while the Client, Response and
 * Unexpected cases always pass a null id. The reason property reports the case's simple class
 * name, and detail falls back to message unless a case overrides it.
 */
package unnamed

/**
 * Both properties default to null so NetworkOffline needs no arguments; subclasses redeclare them
 * as constructor properties, which makes them part of each data class's equals and hashCode.
 */
sealed class ApiError(
    open val message: String? = null,
    open val transactionId: String? = null
) {
    /**
     * Unlike QuotaExhausted and the other cases below that take a message, the id may be left out
     * here, so InvalidImage("x") equals InvalidImage("x", null).
     */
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
     * FileSizeTooLarge() carries the same text as Http.FileTooLarge but no id; the two are still
     * unequal because their types differ.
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
     * A singleton whose message, transactionId and therefore detail are all null.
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
     * Keeps the raw HTTP status next to the message; Http.Failure holds the same pair under the
     * property name code.
     */
    data class ErrorResponse(
        override val message: String?,
        val httpCode: Int,
        override val transactionId: String?
    ) : ApiError(message, transactionId)

    /**
     * Unknown() needs no arguments; its class name equals the fallback string reason uses, so that
     * string alone does not tell the two apart.
     */
    data class Unknown(
        override val message: String? = "Unknown error.",
        override val transactionId: String? = null
    ) : ApiError(message, transactionId)

    /** Failures that the detection service answered with an HTTP status and an error code. */
    sealed class Http(
        override val message: String?,
        override val transactionId: String?
    ) : ApiError(message, transactionId) {
        // Each Http case fixes its message and takes only the id, so two instances of one case are
        // equal exactly when their ids match; this MissingImageUrl shares its simple name, and
        // thus its reason, with the top-level ApiError.MissingImageUrl.
        data class MissingImage(override val transactionId: String?) :
            Http("Please select an image to analyze for deepfake detection.", transactionId)
        data class MissingImageUrl(override val transactionId: String?) :
            Http("Image URL is required. Please provide a valid image URL.", transactionId)
        data class EmptyFile(override val transactionId: String?) :
            Http("The selected file is empty. Please choose a valid image file.", transactionId)
        data class EmptyImageUrl(override val transactionId: String?) :
            Http("Image URL cannot be empty. Please provide a valid image URL.", transactionId)
        data class InvalidFileFormat(override val transactionId: String?) :
            Http("The image format is not supported for analysis.", transactionId)
        data class FileTooLarge(override val transactionId: String?) :
            Http("The file exceeds the maximum allowed size. Please use a smaller image file.", transactionId)
        data class InvalidImageFile(override val transactionId: String?) :
            Http("The image file is corrupted or invalid and cannot be processed.", transactionId)
        data class InvalidUnsafeImageUrl(override val transactionId: String?) :
            Http("The provided URL is invalid or potentially unsafe. Please verify the image URL.", transactionId)
        // These four share one message, so only the type or reason tells them apart; the same
        // holds for the permission-denied and analysis-unavailable groups below.
        data class MissingTaskId(override val transactionId: String?) : Http("Cannot proceed with analysis.", transactionId)
        data class InvalidTaskId(override val transactionId: String?) : Http("Cannot proceed with analysis.", transactionId)
        data class DuplicateTaskId(override val transactionId: String?) : Http("Cannot proceed with analysis.", transactionId)
        data class InvalidRequestType(override val transactionId: String?) : Http("Cannot proceed with analysis.", transactionId)
        data class HiveApiServerError(override val transactionId: String?) : Http("Processing failed.", transactionId)
        data class HiveApiUnauthorized(override val transactionId: String?) : Http("Internal server error", transactionId)
        data class AuthFailure(override val transactionId: String?) : Http("Authentication failed.", transactionId)
        data class CreditExhausted(override val transactionId: String?) : Http("You've reached your usage limit.", transactionId)
        data class UnregisteredUser(override val transactionId: String?) : Http("Permission denied.", transactionId)
        data class TaskAccessDenied(override val transactionId: String?) : Http("Permission denied.", transactionId)
        data class CancelPermissionDenied(override val transactionId: String?) : Http("Permission denied.", transactionId)
        data class TaskConflict(override val transactionId: String?) : Http("Analysis unavailable", transactionId)
        data class TaskNotFound(override val transactionId: String?) : Http("Analysis unavailable", transactionId)
        // Shares its simple name, and so its reason, with the top-level ConcurrentRequest, which
        // takes its message from the caller instead.
        data class ConcurrentRequest(override val transactionId: String?) :
            Http("Another deepfake detection is already in progress. Please wait for it to complete.", transactionId)

        /** Too many requests (HTTP 429); [code] is the error code the service sent. */
        data class Category(val code: String, override val transactionId: String?) : Http(code, transactionId)

        /** Any other status, with its HTTP [code]. */
        data class Failure(override val message: String?, val code: Int, override val transactionId: String?) :
            Http(message, transactionId)
    }

    /** Failures found on the device before or after a call. */
    sealed class Client(override val message: String?) : ApiError(message, null) {
        /**
         * A plain class rather than a data class: equality is by identity, so two InvalidUrl()
         * values are unequal and toString shows no fields.
         */
        class InvalidUrl : Client("The provided URL is invalid or potentially unsafe. Please verify the image URL.")
        /**
         * Overrides detail with the constructor value and passes that same text up as message, so
         * both read alike.
         */
        data class Network(override val detail: String) : Client(detail)
        data class Parse(override val detail: String) : Client(detail)
    }

    /** Failures of a reply that came back without the expected content. */
    sealed class Response(override val message: String?) : ApiError(message, null) {
        /**
         * Empty is a singleton with a fixed message, and like every Response case its
         * transactionId is null.
         */
        data object Empty : Response("Empty response.")
        /**
         * Failed and Denied hold an optional string code from the reply, while Status holds an
         * integer status code instead.
         */
        data class Failed(val code: String?, override val message: String?) : Response(message)
        data class Denied(val code: String?, override val message: String?) : Response(message)
        data class Status(val statusCode: Int, override val message: String?) : Response(message)
    }

    /** A failure that none of the other cases describe. */
    data class Unexpected(override val detail: String?) : ApiError(detail, null)

    /** What the failure was, as reported to telemetry: the name of its case. */
    val reason: String get() = this::class.simpleName ?: "Unknown"

    /** Text describing the failure. */
    open val detail: String? get() = message
}
