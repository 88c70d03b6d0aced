/*
 * Closed set of failures when fetching autofill documents, with no not-found case unlike the
 * single-document errors.
 */
package com.telteno.sdk.fssdk

sealed class AutofillGetDocumentsError {
    data class NotActive(val message: String): AutofillGetDocumentsError()

    data object VaultDoesNotExist: AutofillGetDocumentsError()

    data object VaultIsLocked: AutofillGetDocumentsError()

    data class UnknownError(val message: String): AutofillGetDocumentsError()
}
