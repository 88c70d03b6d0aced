/*
 * Converts the SDK's identity monitoring errors into this module's own error types, with one
 * mapping to UAFIdentityMonitoringError and a parallel one to UAFUpdateDocumentError. Each mapping
 * is a stateless when over the source variant, so it needs no setup or call order.
 */
@file:JvmName("UAFIdentityMonitoringErrorKt")

package com.pelvatix.uafids.monitoring.error

import com.telteno.sdk.fssdk.IdentityMonitoringError
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError

/**
 * The when is returned without an else branch, so it must cover every IdentityMonitoringError
 * variant. A new SDK variant stops this compiling until it gets a branch here.
 */
fun IdentityMonitoringError.getUnifiedIdentitySecureError(): UAFIdentityMonitoringError {
    return when (this) {
        is IdentityMonitoringError.Configuration -> {
            UAFIdentityMonitoringError.Configuration(message )
        }
        is IdentityMonitoringError.ErrorResponse -> {
            UAFIdentityMonitoringError.ErrorResponse(httpCode = httpCode, transactionId = transactionId, message = message )
        }
        IdentityMonitoringError.NetworkOffline -> {
            UAFIdentityMonitoringError.NetworkOffline
        }
        is IdentityMonitoringError.NotActive -> {
            UAFIdentityMonitoringError.NotActive(message )
        }
        is IdentityMonitoringError.NotFound -> {
            // Unlike the update-document mapping below, NotFound here keeps both message and
            // transactionId.
            UAFIdentityMonitoringError.NotFound(message = message,transactionId = transactionId )
        }
        is IdentityMonitoringError.TooManyRequests -> {
            UAFIdentityMonitoringError.TooManyRequests(transactionId = transactionId)
        }
        is IdentityMonitoringError.Unknown -> {
            UAFIdentityMonitoringError.Unknown(transactionId = transactionId, message = message )
        }
    }
}


/**
 * This maps the same source variants into the document-update error type, but field coverage
 * differs per branch, so the two functions are not interchangeable.
 */
fun IdentityMonitoringError.getUnifiedIdentitySecureUpdateDocumentError(): UAFUpdateDocumentError {
    return when (this) {
        is IdentityMonitoringError.Configuration -> {
            UAFUpdateDocumentError.Configuration(message )
        }
        is IdentityMonitoringError.ErrorResponse -> {
            UAFUpdateDocumentError.ErrorResponse(httpCode = httpCode, transactionId = transactionId, message = message )
        }
        IdentityMonitoringError.NetworkOffline -> {
            UAFUpdateDocumentError.NetworkOffline
        }
        is IdentityMonitoringError.NotActive -> {
            UAFUpdateDocumentError.NotActive(message )
        }
        is IdentityMonitoringError.NotFound -> {
            // The SDK's message and transactionId are dropped because
            // UAFUpdateDocumentError.NotFound takes no arguments.
            UAFUpdateDocumentError.NotFound
        }
        is IdentityMonitoringError.TooManyRequests -> {
            UAFUpdateDocumentError.TooManyRequests( transactionId = transactionId )
        }
        is IdentityMonitoringError.Unknown -> {
            // Unknown is renamed to UnknownError and carries over both transactionId and message.
            UAFUpdateDocumentError.UnknownError(transactionId = transactionId, message = message )
        }
    }
}
