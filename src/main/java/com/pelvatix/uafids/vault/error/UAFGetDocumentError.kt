/*
 * The closed set of failures a document read can report: four cases without data, and two that
 * carry a message, where UnknownError's message is optional.
 */
package com.pelvatix.uafids.vault.error

sealed class UAFGetDocumentError{
    object DocumentNotFound : UAFGetDocumentError()
    object VaultDoesNotExist : UAFGetDocumentError()
    object VaultIsLocked : UAFGetDocumentError()
    object NetworkOffline: UAFGetDocumentError()
    data class NotActive(val message: String) : UAFGetDocumentError()
    data class UnknownError(val message: String? = null) : UAFGetDocumentError()
}
