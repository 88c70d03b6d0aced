/*
 * Closed set of document-deletion failures, so a when over them can be exhaustive.
 */
package com.telteno.sdk.fssdk

sealed class DeleteDocumentError {
    /**
     * ServerError is sealed and holds only NetworkOffline, so matching it covers the offline case
     * alone.
     */
    sealed class ServerError : DeleteDocumentError() {
        data object NetworkOffline : ServerError()
    }
    data object VaultDoesNotExist : DeleteDocumentError()
    data object VaultIsLocked : DeleteDocumentError()
    data object DocumentNotFound : DeleteDocumentError()
    data object Conflict: DeleteDocumentError()
    data class NotActive(val message: String) : DeleteDocumentError()
    data class UnknownError(val message: String) : DeleteDocumentError()
}
