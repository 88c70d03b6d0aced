/*
 * Converts errors from the SDK's add-document call into this library's UAFAddDocumentError, so
 * callers see only the library's own types. JvmName fixes the class name that Java callers use to
 * reach the extension as a static method.
 */
@file:JvmName("UAFAddDocumentErrorKt")

package com.pelvatix.uafids.vault.error

import com.telteno.sdk.fssdk.AddDocumentError
import com.pelvatix.uafids.monitoring.error.getUnifiedIdentitySecureError

/**
 * The exhaustive `when` has no else branch, so a new SDK case stops compilation until it is
 * mapped. Messages are copied unchanged, and a monitoring error goes through the monitoring
 * package's mapper of the same name.
 */
fun AddDocumentError.getUnifiedIdentitySecureError(): UAFAddDocumentError {
    return when (this) {
        AddDocumentError.DocumentExists -> UAFAddDocumentError.DocumentExists
        AddDocumentError.DocumentLimitExceeded -> UAFAddDocumentError.DocumentLimitExceeded
        is AddDocumentError.MonitoringError -> UAFAddDocumentError.MonitoringError(
            this.monitoringError.getUnifiedIdentitySecureError()
        )

        AddDocumentError.MonitoringNotSupported -> UAFAddDocumentError.MonitoringNotSupported
        is AddDocumentError.NotActive -> UAFAddDocumentError.NotActive(message)
        AddDocumentError.ServerError.NetworkOffline -> UAFAddDocumentError.NetworkOffline
        is AddDocumentError.UnknownError -> UAFAddDocumentError.UnknownError(message)
        AddDocumentError.ValidationFailed -> UAFAddDocumentError.ValidationFailed
        AddDocumentError.VaultDoesNotExist -> UAFAddDocumentError.VaultDoesNotExist
        AddDocumentError.VaultIsLocked -> UAFAddDocumentError.VaultIsLocked
    }
}
