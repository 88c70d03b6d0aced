/*
 * Converts errors, statistics and reputations from the SMS protection layer into the SDK's public
 * message protection types. Each function is a stateless extension that a caller applies to one
 * value at the point where a lower-layer result is turned into a public one. The two error mappers
 * have the same shape but different coverage. Both keep the message and cause where the target
 * type accepts them and collapse several HTTP-style failures into an unknown error.
 */
package com.telteno.sdk.fssdk.internal.messageprotection

import com.telteno.sdk.fssdk.MessageAnalyzedStatistics
import com.telteno.sdk.fssdk.MessageInspectionID
import com.telteno.sdk.fssdk.MessageMetaData
import com.telteno.sdk.fssdk.MessageProtectionError
import com.telteno.sdk.fssdk.MessageProtectionVerdictsError
import com.telteno.sdk.fssdk.MessageReputation
import com.telteno.ucf.smsprotection.model.SmsProtectionError
import com.telteno.ucf.smsprotection.model.SmsReputation
import com.telteno.ucf.smsprotection.model.SmsStatistics

/**
 * Maps an error for the verdicts stream. There are no branches here for Configuration, NotFound or
 * Validation, so those subtypes reach the fallback and lose their cause.
 */
internal fun SmsProtectionError.toMessageProtectionVerdictsError(): MessageProtectionVerdictsError {
    // Unauthorized, Forbidden and ServerError all become UnknownError with the raw errorMessage(),
    // which is not defaulted. Only the Unknown branch replaces a null message with "Unknown
    // Error".
    return when (this) {
        is SmsProtectionError.NetworkOffline -> MessageProtectionVerdictsError.NetworkOffline
        is SmsProtectionError.NotActive -> MessageProtectionVerdictsError.NotActive(errorMessage())
        is SmsProtectionError.Unknown -> MessageProtectionVerdictsError.UnknownError(errorMessage() ?: "Unknown Error", errorCause())
        is SmsProtectionError.ResponseError.ErrorResponse -> MessageProtectionVerdictsError.ErrorResponse(errorMessage(), statusCode(), errorCause())
        is SmsProtectionError.ResponseError.TooManyRequests -> MessageProtectionVerdictsError.TooManyRequests(
            errorMessage(),
            errorCause(),
            retryAfter()
        )
        is SmsProtectionError.ResponseError.Unauthorized,
        is SmsProtectionError.ResponseError.Forbidden,
        is SmsProtectionError.ResponseError.ServerError -> MessageProtectionVerdictsError.UnknownError(
            errorMessage(),
            errorCause()
        )
        else -> {
            // Any other error is reported by its message only, without a cause
            val unknownMessage = errorMessage()
            // The null cause here is deliberate. The fallback keeps only the text, even when the
            // source error carries a cause.
            MessageProtectionVerdictsError.UnknownError(unknownMessage, null)
        }
    }
}

/**
 * Builds the public statistics from the analyzed and unsafe counts, passed through unchanged, plus
 * one metadata entry per message, in the same order.
 */
internal fun SmsStatistics.toMessageAnalyzedStatistics(): MessageAnalyzedStatistics {
    return MessageAnalyzedStatistics(
        analyzedCount(),
        unsafeCount(),
        messages().map {
            // sender and timestamp are copied as they are, and the inspection id is wrapped in
            // MessageInspectionID. A null content becomes the empty string, so consumers never see
            // null text.
            MessageMetaData(
                MessageInspectionID(it.inspectionId()),
                it.sender(),
                it.timestamp(),
                it.content() ?: ""
            )
        }
    )
}

/**
 * The three cases map one-to-one with no fallback.
 */
internal fun SmsReputation.toMessageReputation(): MessageReputation {
    // This `when` has no else, so it must cover every SmsReputation subtype. Adding a subtype
    // makes this stop compiling until a branch is added.
    return when (this) {
        is SmsReputation.Safe -> MessageReputation.Safe
        is SmsReputation.Unsafe -> MessageReputation.Unsafe
        is SmsReputation.Unknown -> MessageReputation.Unknown
    }
}

/**
 * Maps an error for reputation lookups. Unlike the verdicts mapper, it gives Configuration and
 * Validation their own public errors and routes NotFound into UnknownError.
 */
internal fun SmsProtectionError.toMessageProtectionError(): MessageProtectionError {
    // NotFound, Unauthorized, Forbidden and ServerError keep both message and cause but lose their
    // specific kind. The message is not defaulted the way it is for Unknown.
    return when (this) {
        is SmsProtectionError.NetworkOffline -> MessageProtectionError.NetworkOffline
        is SmsProtectionError.NotActive -> MessageProtectionError.NotActive(errorMessage())
        is SmsProtectionError.Configuration -> MessageProtectionError.ConfigurationError(errorMessage())
        is SmsProtectionError.Unknown -> MessageProtectionError.UnknownError(errorMessage() ?: "Unknown Error", errorCause())
        is SmsProtectionError.ResponseError.ErrorResponse -> MessageProtectionError.ErrorResponse(errorMessage(), statusCode(), errorCause())
        is SmsProtectionError.ResponseError.TooManyRequests -> MessageProtectionError.TooManyRequests(errorMessage(), errorCause(), retryAfter())
        is SmsProtectionError.ResponseError.NotFound,
        is SmsProtectionError.ResponseError.Unauthorized,
        is SmsProtectionError.ResponseError.Forbidden,
        is SmsProtectionError.ResponseError.ServerError -> MessageProtectionError.UnknownError(errorMessage(), errorCause())
        is SmsProtectionError.ResponseError.Validation -> MessageProtectionError.ValidationError(errorMessage(), errorCause())
        else -> {
            // Any other error is reported by its message only, without a cause
            val unknownMessage = errorMessage()
            // The cause is dropped on purpose, matching the verdicts fallback.
            MessageProtectionError.UnknownError(unknownMessage, null)
        }
    }
}
