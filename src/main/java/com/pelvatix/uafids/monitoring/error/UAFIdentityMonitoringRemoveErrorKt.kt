/*
 * Converts the SDK's identity monitoring removal errors into either
 * UAFIdentityMonitoringRemoveError or UAFUpdateDocumentError, with one stateless, exhaustive when
 * per target type. Both mappings cover the same six variants and pass the same field values; they
 * differ only in the target classes.
 */
@file:JvmName("UAFIdentityMonitoringRemoveErrorKt")

package com.pelvatix.uafids.monitoring.error

import com.telteno.sdk.fssdk.IdentityMonitoringRemoveError
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError

/**
 * There is no else branch, so every IdentityMonitoringRemoveError variant must be listed, and a
 * new SDK variant breaks compilation here until it is mapped.
 */
fun IdentityMonitoringRemoveError.getUnifiedIdentitySecureError(): UAFIdentityMonitoringRemoveError {
    return when (this) {
        is IdentityMonitoringRemoveError.CannotUnmonitorPrimaryContactUnlessLast -> {
            // On the target side, this case holds only transactionId, as its declaration in
            // UAFIdentityMonitoringRemoveError shows.
            UAFIdentityMonitoringRemoveError.CannotUnmonitorPrimaryContactUnlessLast(transactionId =  transactionId)
        }
        is IdentityMonitoringRemoveError.ErrorResponse -> {
            UAFIdentityMonitoringRemoveError.ErrorResponse(httpCode = httpCode, transactionId = transactionId, message = message)
        }
        IdentityMonitoringRemoveError.NetworkOffline -> {
            UAFIdentityMonitoringRemoveError.NetworkOffline
        }
        is IdentityMonitoringRemoveError.Unknown -> {
            UAFIdentityMonitoringRemoveError.Unknown(message = message)
        }
        is IdentityMonitoringRemoveError.NotActive -> {
            UAFIdentityMonitoringRemoveError.NotActive(message = message)
        }
        is IdentityMonitoringRemoveError.NotFound -> {
            UAFIdentityMonitoringRemoveError.NotFound
        }
    }
}

/**
 * Removal failures mapped here end up in the same UAFUpdateDocumentError type that the
 * IdentityMonitoringError mapping produces.
 */
fun IdentityMonitoringRemoveError.getUnifiedIdentitySecureUpdateDocumentError(): UAFUpdateDocumentError {
    return when (this) {
        is IdentityMonitoringRemoveError.CannotUnmonitorPrimaryContactUnlessLast -> {
            UAFUpdateDocumentError.CannotUnmonitorPrimaryContactUnlessLast(transactionId =  transactionId)
        }
        is IdentityMonitoringRemoveError.ErrorResponse -> {
            UAFUpdateDocumentError.ErrorResponse(httpCode = httpCode, transactionId = transactionId, message = message)
        }
        IdentityMonitoringRemoveError.NetworkOffline -> {
            UAFUpdateDocumentError.NetworkOffline
        }
        is IdentityMonitoringRemoveError.Unknown -> {
            // Only message is passed to UnknownError, whereas the Unknown branch in
            // UAFIdentityMonitoringErrorKt also supplies transactionId.
            UAFUpdateDocumentError.UnknownError(message = message)
        }
        is IdentityMonitoringRemoveError.NotActive -> {
            UAFUpdateDocumentError.NotActive(message = message)
        }
        is IdentityMonitoringRemoveError.NotFound -> {
            UAFUpdateDocumentError.NotFound
        }
    }
}
