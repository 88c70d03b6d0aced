/*
 * Lists the ways a document update can fail, sealed so that a when over it needs no else branch;
 * only NotActive and UnknownError carry a message text.
 */
package com.telteno.sdk.fssdk

sealed class UpdateDocumentError {
    data class NotActive(val message: String): UpdateDocumentError()
    data class UnknownError(val message: String): UpdateDocumentError()

    data object DocumentEncrypted: UpdateDocumentError()
    data object ValidationFailed: UpdateDocumentError()
    data object VaultIsLocked: UpdateDocumentError()
    data object VaultDoesNotExist: UpdateDocumentError()
    data object NewDocument: UpdateDocumentError()
    data object DocumentNotFound: UpdateDocumentError()
    data object Conflict: UpdateDocumentError()

    /**
     * Grouped so that one is-check catches every server failure.
     */
    sealed class ServerError: UpdateDocumentError() {
        data object NetworkOffline: ServerError()
    }
}
