/*
 * Defines an error type for adding items to identity monitoring that does not depend on the SDK,
 * and converts the SDK's IdentityMonitoringAddError into it or into vault document errors. The
 * add-document converter wraps the result of getUnifiedIdentitySecureError in
 * UAFAddDocumentError.MonitoringError. The update-document converter maps each case straight onto
 * UAFUpdateDocumentError's own cases. Both `when` expressions have no else branch, so a new SDK
 * case stops compilation until both mappers handle it.
 */
package com.pelvatix.uafids.monitoring.error

import com.telteno.sdk.fssdk.IdentityMonitoringAddError
import com.pelvatix.uafids.vault.error.UAFAddDocumentError
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError

/**
 * Input and validation failures carry only a message, service outcomes carry a nullable
 * transactionId, and the two network-free cases are singletons with no data.
 */
sealed class UAFIdentityMonitoringAddError {
    object NetworkOffline: UAFIdentityMonitoringAddError()
    object InvalidCharacters: UAFIdentityMonitoringAddError()
    data class FieldValueTooShort(val message: String): UAFIdentityMonitoringAddError()
    data class FieldValueTooLong(val message: String): UAFIdentityMonitoringAddError()
    data class NotActive(val message: String): UAFIdentityMonitoringAddError()

    /**
     * transactionId is nullable because it is copied straight from the SDK error, which may not
     * provide one.
     */
    data class CoolDownInEffect(val transactionId: String?): UAFIdentityMonitoringAddError()
    data class QuotaReached(val transactionId: String?): UAFIdentityMonitoringAddError()
    data class Duplicate(val transactionId: String?): UAFIdentityMonitoringAddError()
    data class Unknown(val transactionId: String?, val message: String): UAFIdentityMonitoringAddError()
    data class SendSmsFailed(val transactionId: String?): UAFIdentityMonitoringAddError()

    /**
     * All three fields are nullable, so callers must handle a missing HTTP code as well as a
     * missing message.
     */
    data class ErrorResponse(val httpCode: Int?, val transactionId: String?, val message: String?): UAFIdentityMonitoringAddError()

}

/**
 * Nests the mapped monitoring error inside the add-document error rather than flattening it, so
 * callers unwrap MonitoringError to find the exact cause.
 */
internal fun IdentityMonitoringAddError.getUnifiedIdentitySecureAddDocumentError(): UAFAddDocumentError {
    return UAFAddDocumentError.MonitoringError(getUnifiedIdentitySecureError())
}

/**
 * Maps each SDK case to the same-named case here and copies its fields unchanged. For example,
 * Duplicate("t1") becomes Duplicate("t1").
 */
internal fun IdentityMonitoringAddError.getUnifiedIdentitySecureError(): UAFIdentityMonitoringAddError {
    return when (this) {
        is IdentityMonitoringAddError.CoolDownInEffect -> {
            UAFIdentityMonitoringAddError.CoolDownInEffect(transactionId)
        }

        is IdentityMonitoringAddError.Duplicate -> {
            UAFIdentityMonitoringAddError.Duplicate(transactionId)
        }

        is IdentityMonitoringAddError.ErrorResponse -> {
            UAFIdentityMonitoringAddError.ErrorResponse(
                httpCode,
                transactionId,
                message
            )
        }

        is IdentityMonitoringAddError.FieldValueTooLong -> {
            UAFIdentityMonitoringAddError.FieldValueTooLong(message)
        }

        is IdentityMonitoringAddError.FieldValueTooShort -> {
            UAFIdentityMonitoringAddError.FieldValueTooShort(message)
        }

        // InvalidCharacters and NetworkOffline are matched by value rather than with `is` because
        // they are objects. Each maps to this file's matching singleton.
        IdentityMonitoringAddError.InvalidCharacters -> {
            UAFIdentityMonitoringAddError.InvalidCharacters
        }

        IdentityMonitoringAddError.NetworkOffline -> {
            UAFIdentityMonitoringAddError.NetworkOffline
        }

        is IdentityMonitoringAddError.QuotaReached -> {
            UAFIdentityMonitoringAddError.QuotaReached(transactionId)
        }

        is IdentityMonitoringAddError.SendSmsFailed -> {
            UAFIdentityMonitoringAddError.SendSmsFailed(transactionId)
        }

        is IdentityMonitoringAddError.Unknown -> {
            UAFIdentityMonitoringAddError.Unknown(transactionId, message)
        }

        is IdentityMonitoringAddError.NotActive -> {
            UAFIdentityMonitoringAddError.NotActive(message)
        }
    }
}

/**
 * Unlike the add path, this flattens each case directly into UAFUpdateDocumentError, so update
 * callers see no MonitoringError wrapper.
 */
internal fun IdentityMonitoringAddError.getUnifiedIdentitySecureUpdateDocumentError(): UAFUpdateDocumentError {
    return when (this) {
        is IdentityMonitoringAddError.CoolDownInEffect -> {
            UAFUpdateDocumentError.CoolDownInEffect(transactionId)
        }

        is IdentityMonitoringAddError.Duplicate -> {
            UAFUpdateDocumentError.Duplicate(transactionId)
        }

        is IdentityMonitoringAddError.ErrorResponse -> {
            UAFUpdateDocumentError.ErrorResponse(
                httpCode,
                transactionId,
                message
            )
        }

        is IdentityMonitoringAddError.FieldValueTooLong -> {
            UAFUpdateDocumentError.FieldValueTooLong(message)
        }

        is IdentityMonitoringAddError.FieldValueTooShort -> {
            UAFUpdateDocumentError.FieldValueTooShort(message)
        }

        IdentityMonitoringAddError.InvalidCharacters -> {
            UAFUpdateDocumentError.InvalidCharacters
        }

        IdentityMonitoringAddError.NetworkOffline -> {
            UAFUpdateDocumentError.NetworkOffline
        }

        is IdentityMonitoringAddError.QuotaReached -> {
            UAFUpdateDocumentError.QuotaReached(transactionId)
        }

        is IdentityMonitoringAddError.SendSmsFailed -> {
            UAFUpdateDocumentError.SendSmsFailed(transactionId)
        }

        is IdentityMonitoringAddError.Unknown -> {
            // The target case is named UnknownError here, not Unknown, but it keeps the same
            // transactionId and message.
            UAFUpdateDocumentError.UnknownError(transactionId, message)
        }

        is IdentityMonitoringAddError.NotActive -> {
            UAFUpdateDocumentError.NotActive(message)
        }
    }
}
