/*
 * Sealed failures for fetching one document; same cases as the all-details errors plus
 * DocumentNotFound.
 */
package com.telteno.sdk.fssdk

sealed class GetDocumentError {
    /**
     * Groups server faults for matching in one when branch.
     */
    sealed class ServerError : GetDocumentError() {
        data object NetworkOffline : ServerError()
    }

    data object VaultDoesNotExist : GetDocumentError()
    data object VaultIsLocked : GetDocumentError()
    data object DocumentNotFound : GetDocumentError()
    data class NotActive(val message: String) : GetDocumentError()
    data class UnknownError(val message: String) : GetDocumentError()
}
