package com.telteno.ucf.q.g

import com.telteno.ucf.vault.data.model.error.StorageError
import com.telteno.ucf.vault.error.ErrorMapper

// Maps backend error codes to storage errors; unknown or missing codes keep the original throwable.
internal class ErrorCodeMapper<E> : ErrorMapper {
    override suspend fun map(errorCode: String?, error: Throwable): Any? {
        // Code matching is case-sensitive and mixes lowercase and uppercase forms; a null code
        // falls through to Unknown.
        return when (errorCode) {
            "not_logged_in" -> StorageError.Account.NotLoggedIn
            "vault_does_not_exist", "user_not_found" -> StorageError.Account.NotFound
            "conflict", "NOT_ACCEPTABLE" -> StorageError.Conflict
            "network_offline" -> StorageError.Network.Offline
            "GONE", "storage_operation_failed", "document_not_found" -> StorageError.Unavailable
            else -> StorageError.Unknown(error)
        }
    }

    /**
     * One shared instance typed Nothing suffices because the type parameter is unused by map.
     */
    companion object {
        @JvmField
        val INSTANCE: ErrorCodeMapper<Nothing> = ErrorCodeMapper()
    }
}
