package com.telteno.ucf.documents.domain.model.failure

/** Why the documents could not be read or exported. */
sealed class DocumentsError {
    sealed class Account : DocumentsError() {
        object NotLoggedIn : Account()
        object UserNotFound : Account()
    }

    object NoDocuments : DocumentsError()

    object InvalidParams : DocumentsError()

    data class Unexpected(val error: Throwable) : DocumentsError()
}
