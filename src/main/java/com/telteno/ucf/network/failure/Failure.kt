package com.telteno.ucf.network.failure

import com.telteno.ucf.pedestal.core.error.model.DefaultErrorCode
import com.telteno.ucf.pedestal.core.error.model.ErrorCode

/** A failed backend call, made by the call named [tag], with its [message] and [errorCode]. */
abstract class Failure(open val tag: String, open val message: String?) {
    open val errorCode: ErrorCode = DefaultErrorCode(reason = "unknown")
}

/** The fixed texts of the failures that the backend names by a code. */
enum class FailureReason(val description: String) {
    MISSING_AUTH_TOKEN("Missing auth token"),
    FORBIDDEN("Action forbidden"),
    ACCOUNT_NOT_FOUND("Account not found"),
    ACCOUNT_ALREADY_ADDED("Account already added"),
    NO_RECORD("No record found"),
    ALERT_NOT_FOUND("Alert not found"),
    USER_NOT_FOUND("User not found"),
    DUPLICATE_RECORD("User already exists"),
    SERVER_ERROR("Internal server error"),
}

/** The request was refused for what the client sent (HTTP 4xx). */
sealed class ClientFailure(override val tag: String, override val message: String?) : Failure(tag, message) {
    data class MissingAuthToken(override val tag: String, override val message: String?) : ClientFailure(tag, message)
    data class BadRequest(override val tag: String, override val message: String?) : ClientFailure(tag, message)
    data class Unauthorized(override val tag: String, override val message: String?) : ClientFailure(tag, message)
    data class Forbidden(override val tag: String, override val message: String?) : ClientFailure(tag, message)
    data class Conflict(override val tag: String, override val message: String?) : ClientFailure(tag, message)
    data class TooManyRequests(override val tag: String, override val message: String?) : ClientFailure(tag, message)
}

/** The backend could not carry out the request. */
sealed class RequestFailure(override val tag: String, override val message: String?) : Failure(tag, message) {
    data class ActionForbidden(override val tag: String, override val message: String?) : RequestFailure(tag, message)
    data class NoRecord(override val tag: String, override val message: String?) : RequestFailure(tag, message)
    data class UserNotFound(override val tag: String, override val message: String?) : RequestFailure(tag, message)

    data class MissingRequiredParameter(
        override val tag: String,
        override val message: String?,
        override val errorCode: ErrorCode,
    ) : RequestFailure(tag, message)

    data class InvalidParameterValue(
        override val tag: String,
        override val message: String?,
        override val errorCode: ErrorCode,
    ) : RequestFailure(tag, message)

    /** Any other answer, with its HTTP [statusCode]. */
    data class Unexpected(override val tag: String, override val message: String?, val statusCode: Int) :
        RequestFailure(tag, message)
}

/** An alert that the request names does not exist. */
sealed class AlertFailure(override val tag: String, override val message: String?) : Failure(tag, message) {
    data class AlertNotFound(override val tag: String, override val message: String?) : AlertFailure(tag, message)
}

/** The backend failed (HTTP 5xx). */
sealed class ServerFailure(override val tag: String, override val message: String?) : Failure(tag, message) {
    data class InternalServerError(override val tag: String, override val message: String?, val statusCode: Int) :
        ServerFailure(tag, message)
}
