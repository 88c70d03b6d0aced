/*
 * These extension functions convert two SDK failure types into the app's UAFDeleteDocumentError,
 * so callers handle one error type whether a removal came from identity monitoring or from
 * document deletion. Each when is an expression with no else branch, so every SDK subtype needs
 * its own branch and a new subtype stops compilation until it is mapped.
 */
@file:JvmName("UAFDeleteDocumentErrorKt")

package com.pelvatix.uafids.vault.error

import com.telteno.sdk.fssdk.DeleteDocumentError
import com.telteno.sdk.fssdk.IdentityMonitoringRemoveError

fun IdentityMonitoringRemoveError.getUnifiedIdentitySecureDeleteDocumentError(): UAFDeleteDocumentError {
    return when (this) {
        is IdentityMonitoringRemoveError.ErrorResponse -> {
            // HTTP code, transaction id and message pass through unchanged, nulls included.
            UAFDeleteDocumentError.ErrorResponse(httpCode, transactionId, message)
        }
        is IdentityMonitoringRemoveError.NotFound -> {
            UAFDeleteDocumentError.DocumentNotFound
        }
        IdentityMonitoringRemoveError.NetworkOffline -> {
            UAFDeleteDocumentError.NetworkOffline
        }
        is IdentityMonitoringRemoveError.CannotUnmonitorPrimaryContactUnlessLast -> {
            UAFDeleteDocumentError.CannotUnmonitorPrimaryContactUnlessLast(transactionId)
        }
        is IdentityMonitoringRemoveError.Unknown -> {
            // UnknownError takes a non-null String, so a null SDK message becomes an empty string.
            UAFDeleteDocumentError.UnknownError(message.orEmpty())
        }
        is IdentityMonitoringRemoveError.NotActive -> {
            UAFDeleteDocumentError.NotActive(message)
        }
    }
}

/**
 * Only this mapper can yield VaultDoesNotExist, VaultIsLocked or Conflict.
 */
fun DeleteDocumentError.getUnifiedIdentitySecureError(): UAFDeleteDocumentError {
    return when (this) {
        DeleteDocumentError.DocumentNotFound -> {
            UAFDeleteDocumentError.DocumentNotFound
        }
        is DeleteDocumentError.NotActive -> {
            UAFDeleteDocumentError.NotActive(message)
        }
        DeleteDocumentError.ServerError.NetworkOffline -> {
            UAFDeleteDocumentError.NetworkOffline
        }
        is DeleteDocumentError.UnknownError -> {
            UAFDeleteDocumentError.UnknownError(message)
        }
        DeleteDocumentError.VaultDoesNotExist -> {
            UAFDeleteDocumentError.VaultDoesNotExist
        }
        DeleteDocumentError.VaultIsLocked -> {
            UAFDeleteDocumentError.VaultIsLocked
        }
        DeleteDocumentError.Conflict -> {
            UAFDeleteDocumentError.Conflict
        }
    }
}
