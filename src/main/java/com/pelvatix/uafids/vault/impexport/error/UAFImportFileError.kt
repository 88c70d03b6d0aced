/*
 * Defines an app-owned error type for file import and converts the SDK's ImportFileError into it,
 * copying the message text for the NotActive and UnknownError cases.
 */
package com.pelvatix.uafids.vault.impexport.error

import com.telteno.sdk.fssdk.ImportFileError

sealed class UAFImportFileError {
    object EncryptedImportFailed : UAFImportFileError()
    object ParseError : UAFImportFileError()
    object InvalidParameters : UAFImportFileError()
    data class NotActive(val message: String) : UAFImportFileError()
    data class UnknownError(val message: String) : UAFImportFileError()
    object VaultDoesNotExist : UAFImportFileError()
    object VaultIsLocked : UAFImportFileError()
    object NetworkOffline : UAFImportFileError()
}


/**
 * The when has no else branch, so if the SDK adds an ImportFileError case, this stops compiling
 * until the case is mapped.
 */
fun ImportFileError.getUnifiedIdentitySecureError(): UAFImportFileError {
    return when (this) {
        ImportFileError.EncryptedImportFailed -> UAFImportFileError.EncryptedImportFailed
        is ImportFileError.ParseError -> UAFImportFileError.ParseError
        ImportFileError.InvalidParameters -> UAFImportFileError.InvalidParameters
        is ImportFileError.NotActive -> UAFImportFileError.NotActive(this.message)
        // Only NetworkOffline is matched from the SDK's ServerError group, and it becomes a
        // top-level case here.
        ImportFileError.ServerError.NetworkOffline -> UAFImportFileError.NetworkOffline
        is ImportFileError.UnknownError -> UAFImportFileError.UnknownError(this.message)
        ImportFileError.VaultDoesNotExist -> UAFImportFileError.VaultDoesNotExist
        ImportFileError.VaultIsLocked -> UAFImportFileError.VaultIsLocked
    }
}
