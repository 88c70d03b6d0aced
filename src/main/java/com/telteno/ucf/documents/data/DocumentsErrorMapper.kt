/*
 * Translates backend error code strings into DocumentsError values; a null or unknown code becomes
 * Unexpected, wrapping the throwable.
 */
package com.telteno.ucf.documents.data

import com.telteno.ucf.documents.domain.model.failure.DocumentsError
import com.telteno.ucf.documents.errors.ErrorMapper

internal object DocumentsErrorMapper : ErrorMapper {
    /**
     * Matching is exact and case-sensitive, so "NOT_LOGGED_IN" yields Unexpected.
     */
    override suspend fun map(errorCode: String?, e: Throwable): Any? =
        when(errorCode) {
            "not_logged_in" -> DocumentsError.Account.NotLoggedIn
            "no_documents" -> DocumentsError.NoDocuments
            "user_not_found" -> DocumentsError.Account.UserNotFound
            "invalid_params" -> DocumentsError.InvalidParams
            else -> DocumentsError.Unexpected(e)
        }
}
