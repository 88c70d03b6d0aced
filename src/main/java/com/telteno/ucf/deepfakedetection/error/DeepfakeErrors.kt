package com.telteno.ucf.deepfakedetection.error

/**
 * Why a call to the detection service failed; [message] is the text to show and [cause] the
 * transaction id of the call, when known.
 */
sealed class ApiError(open val message: String? = null, open val cause: String? = null) {
    data object Network : ApiError()
    data class InvalidImage(override val message: String? = null, override val cause: String? = null) : ApiError(message, cause)
    data class UnsupportedFormat(override val message: String? = null, override val cause: String? = null) : ApiError(message, cause)
    data class FileTooLarge(override val message: String? = null, override val cause: String? = null) : ApiError(message, cause)
    data class QuotaExhausted(override val message: String? = null, override val cause: String? = null) : ApiError(message, cause)
    data class ConcurrentRequest(override val message: String? = null, override val cause: String? = null) : ApiError(message, cause)
    data class ErrorResponse(override val message: String?, val code: Int, override val cause: String? = null) : ApiError(message, cause)
    data class TooManyRequests(override val message: String? = null, override val cause: String? = null) : ApiError(message, cause)
    data class Timeout(override val message: String? = null, override val cause: String? = null) : ApiError(message, cause)
    data class InvalidUrl(override val message: String? = null, override val cause: String? = null) : ApiError(message, cause)
    data class MissingUrl(override val message: String? = null, override val cause: String? = null) : ApiError(message, cause)
    data class Unknown(override val message: String? = null, override val cause: String? = null) : ApiError(message, cause)
}

/** Why the analysis of an image on the device failed. */
sealed class ImageErrorDetail {
    data class Api(val error: ApiError) : ImageErrorDetail()
}

/** Why the analysis of an image on the web failed. */
sealed class RemoteErrorDetail {
    data class Api(val error: ApiError) : RemoteErrorDetail()
}

/** Why the analysis allowance could not be read; [cause] is the transaction id, when known. */
sealed class QuotaError(open val message: String? = null, open val cause: String? = null) {
    data object Network : QuotaError()
    data class TooManyRequests(override val message: String? = null, override val cause: String? = null) : QuotaError(message, cause)
    data class Timeout(override val message: String? = null, override val cause: String? = null) : QuotaError(message, cause)
    data class ErrorResponse(val text: String, val code: Int, override val cause: String? = null) : QuotaError(text, cause)
    data class Unknown(val reason: String? = null, override val cause: String? = null) : QuotaError(reason, cause)
}

/**
 * The API error for a failed scan, from the kind of failure that the scan channel reports
 * (ProcessingError's case name) and its text.
 */
internal fun apiErrorOf(reason: String, message: String?): ApiError = when (reason) {
    "Network" -> ApiError.Network
    else -> ApiError.Unknown(message)
}
