package com.telteno.ucf.cleanup.error

/**
 * Errors of personal-data cleanup. Each carries the transaction id of the request, so a failure
 * can be matched to the server's logs, and a message.
 */
sealed class CleanupError(open val transactionId: String, open val message: String?)

sealed class GeneralError(transactionId: String, message: String?) : CleanupError(transactionId, message) {
    /** Any other failed answer, with its HTTP status (411 when the answer could not be read). */
    data class ApiError(override val transactionId: String, override val message: String?, val status: Int) :
        GeneralError(transactionId, message)

    data class MissingRequiredParameter(override val transactionId: String, override val message: String?) :
        GeneralError(transactionId, message)
}

sealed class HttpError(transactionId: String, message: String?) : CleanupError(transactionId, message) {
    data class ApiBadRequest(override val transactionId: String, override val message: String?) : HttpError(transactionId, message)
    data class ApiUnauthorized(override val transactionId: String, override val message: String?) : HttpError(transactionId, message)
    data class ApiForbiddenError(override val transactionId: String, override val message: String?) : HttpError(transactionId, message)
    data class ApiConflict(override val transactionId: String, override val message: String?) : HttpError(transactionId, message)
    data class ApiTooManyRequestError(override val transactionId: String, override val message: String?) : HttpError(transactionId, message)
    data class DeviceIsOffline(override val transactionId: String, override val message: String?) : HttpError(transactionId, message)
}

sealed class RecordError(transactionId: String, message: String?) : CleanupError(transactionId, message) {
    data class ApiRecordNotFound(override val transactionId: String, override val message: String?) : RecordError(transactionId, message)
}

sealed class ScanError(transactionId: String, message: String?) : CleanupError(transactionId, message) {
    data class ScanStatusNotAvailable(override val transactionId: String, override val message: String?) : ScanError(transactionId, message)
}

sealed class ServerError(transactionId: String, message: String?) : CleanupError(transactionId, message) {
    data class InternalServerError(override val transactionId: String, override val message: String?, val status: Int) :
        ServerError(transactionId, message)

    /** A failed answer of the server, with its HTTP status, as a service call error. */
    class Response(code: String, message: String?, val statusCode: Int) : ApiError(code, message)
}

sealed class UserError(transactionId: String, message: String?) : CleanupError(transactionId, message) {
    /** Some values were refused; [details] names them when the server says which. */
    data class InvalidParameterValues(
        override val transactionId: String,
        override val message: String?,
        val details: List<String>? = null
    ) : UserError(transactionId, message)

    data class UserNotFound(override val transactionId: String, override val message: String?) : UserError(transactionId, message)
}
