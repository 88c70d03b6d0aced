package com.pelvatix.uafids.vault.error

/**
 * Closed set of delete-document failures shared by vault document deletes and identity monitoring
 * removals, so callers can handle both with one exhaustive when.
 */
sealed class UAFDeleteDocumentError {
    /**
     * The primary contact cannot be unmonitored unless it is the last monitored contact.
     */
    data class CannotUnmonitorPrimaryContactUnlessLast(
        val transactionId: String?
    ) : UAFDeleteDocumentError()

    /**
     * A generic server error
     */
    data class ErrorResponse(
        val httpCode: Int?,
        val transactionId: String?,
        val message: String?
    ) : UAFDeleteDocumentError()

    /**
     * Vault is not active.
     */
    data class NotActive(val message: String) : UAFDeleteDocumentError()

    /**
     * Vault not found.
     */
    object VaultDoesNotExist: UAFDeleteDocumentError()

    /**
     * Vault is locked.
     */
    object VaultIsLocked: UAFDeleteDocumentError()

    /**
     * No network connection
     */
    object NetworkOffline: UAFDeleteDocumentError()

    /**
     * Document not found in this vault.
     */
    object DocumentNotFound: UAFDeleteDocumentError()

    /**
     * Document delete failed for unknown reason
     */
    data class UnknownError(val message: String) : UAFDeleteDocumentError()

    /**
     * Conflict reported for the delete request
     */
    object Conflict : UAFDeleteDocumentError()

}
