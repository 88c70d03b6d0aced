package com.telteno.ucf.cleanup.error

/**
 * Error of a personal-data cleanup service call: [code] is the transaction id of the request, so
 * a failure can be matched to the server's logs, and [message] the text of the error.
 */
sealed class ApiError(val code: String, val message: String?)

/** The feature cannot run: switched off, not in the subscription, or the device is offline. */
sealed class ErrorKinds(code: String, message: String?) : ApiError(code, message) {
    class Disabled(code: String, message: String?) : ErrorKinds(code, message)
    class Inactive(code: String, message: String?) : ErrorKinds(code, message)
    class Offline(code: String, message: String?) : ErrorKinds(code, message)
}

/** The request could not be served as sent. */
sealed class RequestError(code: String, message: String?) : ApiError(code, message) {
    /** Any other failed answer, with its HTTP status. */
    class HttpError(code: String, message: String?, val statusCode: Int) : RequestError(code, message)

    class MissingParameter(code: String, message: String?) : RequestError(code, message)
}

/** The scan status could not be polled. */
sealed class PollingInfo(code: String, message: String?) : ApiError(code, message) {
    class Polling(code: String, message: String?) : PollingInfo(code, message)
}

/** The user info was refused: some [fields][Invalid.fields] are invalid, or the user is unknown. */
sealed class InvalidFields(code: String, message: String?) : ApiError(code, message) {
    class Invalid(code: String, message: String?, val fields: List<String>? = null) : InvalidFields(code, message)
    class NotFound(code: String, message: String?) : InvalidFields(code, message)
}

/** The requested record does not exist. */
sealed class Errors(code: String, message: String?) : ApiError(code, message) {
    class NotFound(code: String, message: String?) : Errors(code, message)
}

/** The error of a scan status poll, as the record mappers take it. */
typealias PollStatus = ApiError
