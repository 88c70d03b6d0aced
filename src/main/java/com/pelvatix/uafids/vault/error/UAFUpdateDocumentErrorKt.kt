/*
 * Translates each SDK update-document failure into the matching UAFUpdateDocumentError, keeping
 * the message for the NotActive and UnknownError cases.
 */
package com.pelvatix.uafids.vault.error

import com.telteno.sdk.fssdk.UpdateDocumentError

//convert FSDK update document error to UAF update document error
fun UpdateDocumentError.getUnifiedIdentitySecureError(): UAFUpdateDocumentError {
    // The when has no else branch, so it must name every case; a new SDK error case stops
    // compilation here until it is mapped.
    return when (this) {
        UpdateDocumentError.Conflict -> UAFUpdateDocumentError.Conflict
        UpdateDocumentError.DocumentEncrypted -> UAFUpdateDocumentError.DocumentEncrypted
        UpdateDocumentError.DocumentNotFound -> UAFUpdateDocumentError.DocumentNotFound
        UpdateDocumentError.NewDocument -> UAFUpdateDocumentError.NewDocument
        is UpdateDocumentError.NotActive -> UAFUpdateDocumentError.NotActive(message)
        // The nested ServerError.NetworkOffline case maps to a top-level NetworkOffline, dropping
        // the nesting.
        UpdateDocumentError.ServerError.NetworkOffline -> UAFUpdateDocumentError.NetworkOffline
        is UpdateDocumentError.UnknownError -> UAFUpdateDocumentError.UnknownError(message = message)
        UpdateDocumentError.ValidationFailed -> UAFUpdateDocumentError.ValidationFailed
        UpdateDocumentError.VaultDoesNotExist -> UAFUpdateDocumentError.VaultDoesNotExist
        UpdateDocumentError.VaultIsLocked -> UAFUpdateDocumentError.VaultIsLocked
    }
}
