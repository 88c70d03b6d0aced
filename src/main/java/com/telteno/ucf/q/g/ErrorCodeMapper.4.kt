package com.telteno.ucf.q.g

import com.telteno.ucf.core.error.ErrorMapper
import com.telteno.ucf.core.model.account.error.RequestError

/**
 * Maps an error code to a [RequestError], falling back to a [RequestError.Unexpected]
 * that keeps the original throwable.
 */
internal object ErrorCodeMapper : ErrorMapper {
    /**
     * Codes are matched exactly and case-sensitively, so "GONE" and "gone" differ; a null or
     * unknown code yields Unexpected carrying the throwable. Validation falls back to an empty
     * message when the throwable has none.
     */
    override suspend fun map(code: String?, throwable: Throwable): RequestError = when (code) {
        "not_logged_in" -> RequestError.Unavailable.NotLoggedIn
        "network_offline" -> RequestError.Network.Offline
        "validation_failed", "validation_error" ->
            RequestError.Validation(throwable.message ?: "")
        "vault_does_not_exist", "user_not_found" -> RequestError.Unavailable.NotFound
        "conflict" -> RequestError.Conflict
        "NOT_ACCEPTABLE" -> RequestError.Conflict
        "GONE" -> RequestError.Unavailable.Gone
        "storage_operation_failed" -> RequestError.Unavailable.Gone
        "document_not_found" -> RequestError.Unavailable.Gone
        else -> RequestError.Unexpected(throwable)
    }
}
