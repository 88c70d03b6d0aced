/*
 * Sealed failures for fetching all document details; two cases carry a message string.
 */
package com.telteno.sdk.fssdk

sealed class GetAllDocumentDetailsError {
    /**
     * Nested sealed group lets a when match server faults together.
     */
    sealed class ServerError : GetAllDocumentDetailsError() {
        data object NetworkOffline : ServerError()
    }

    data object VaultDoesNotExist : GetAllDocumentDetailsError()
    data object VaultIsLocked : GetAllDocumentDetailsError()
    data class UnknownError(val message: String) : GetAllDocumentDetailsError()
    data class NotActive(val message: String) : GetAllDocumentDetailsError()
}
