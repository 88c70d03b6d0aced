/*
 * Turns a server ErrorResponse into a typed Failure, passing the tag through unchanged. Known
 * error codes are matched first, and any other code falls back to a failure chosen by HTTP status.
 */
package com.telteno.ucf.network.failure

import com.telteno.ucf.network.response.ErrorResponse
import java.util.Locale

/**
 * Most branches replace the server message with a fixed FailureReason description. Only the two
 * parameter errors keep the response message and errorCode.
 */
fun ErrorResponse.createFailure(tag: String): Failure {
    // Locale.ROOT keeps case-folding locale-independent, so "no_record" always becomes
    // "NO_RECORD".
    return when (code.uppercase(Locale.ROOT)) {
        "MISSING_AUTH_TOKEN" -> ClientFailure.MissingAuthToken(tag, FailureReason.MISSING_AUTH_TOKEN.description)
        "FORBIDDEN" -> RequestFailure.ActionForbidden(tag, FailureReason.FORBIDDEN.description)
        "ACCOUNT_NOT_FOUND" -> ApiFailure.SmmAccountNotFound(tag, FailureReason.ACCOUNT_NOT_FOUND.description)
        "ACCOUNT_WITH_NETWORK_ALREADY_REGISTERED" -> ApiFailure.AccountWithNetworkAlreadyRegistered(
            tag,
            FailureReason.ACCOUNT_ALREADY_ADDED.description
        )
        "NO_RECORD" -> RequestFailure.NoRecord(tag, FailureReason.NO_RECORD.description)
        "ALERT_NOT_FOUND" -> AlertFailure.AlertNotFound(tag, FailureReason.ALERT_NOT_FOUND.description)
        "MISSING_REQUIRED_PARAMETER" -> RequestFailure.MissingRequiredParameter(tag, message, errorCode)
        "USER_NOT_FOUND" -> RequestFailure.UserNotFound(tag, FailureReason.USER_NOT_FOUND.description)
        "DUPLICATE_RECORD" -> ApiFailure.UserAlreadyExist(tag, FailureReason.DUPLICATE_RECORD.description)
        "INVALID_PARAMETER_VALUE" -> RequestFailure.InvalidParameterValue(tag, message, errorCode)
        "INTERNAL_SERVER_ERROR" -> ServerFailure.InternalServerError(
            tag,
            FailureReason.SERVER_ERROR.description,
            statusCode
        )
        else -> createHttpFailure(tag)
    }
}

// Falls back to the HTTP status code when the error code is not recognized.
private fun ErrorResponse.createHttpFailure(tag: String): Failure {
    // For example, an unknown code with status 404 is not listed and becomes Unexpected carrying
    // 404.
    return when (statusCode) {
        400 -> ClientFailure.BadRequest(tag, message)
        401 -> ClientFailure.Unauthorized(tag, message)
        403 -> ClientFailure.Forbidden(tag, message)
        409 -> ClientFailure.Conflict(tag, message)
        429 -> ClientFailure.TooManyRequests(tag, message)
        // This gives the same type as the INTERNAL_SERVER_ERROR code, but keeps the response
        // message.
        500 -> ServerFailure.InternalServerError(tag, message, statusCode)
        else -> RequestFailure.Unexpected(tag, message, statusCode)
    }
}
