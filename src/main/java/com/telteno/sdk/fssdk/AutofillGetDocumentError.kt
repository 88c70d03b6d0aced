/*
 * Closed set of failures when fetching one autofill document, so a when over it can cover every
 * case without an else branch.
 */
package com.telteno.sdk.fssdk

sealed class AutofillGetDocumentError {
    /**
     * Only NotActive and UnknownError carry message text.
     */
    data class NotActive(val message: String): AutofillGetDocumentError()

    data object VaultDoesNotExist : AutofillGetDocumentError()

    data object VaultIsLocked : AutofillGetDocumentError()

    data object DocumentNotFound : AutofillGetDocumentError()

    data class UnknownError(val message: String): AutofillGetDocumentError()
}
