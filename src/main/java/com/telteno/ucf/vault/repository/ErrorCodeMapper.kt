/*
 * Turns a failure's error code and throwable into a VaultError for callers.
 */
package com.telteno.ucf.vault.repository

import com.telteno.ucf.vault.errors.ErrorMapper
import com.telteno.ucf.vault.model.item.result.VaultError

internal object ErrorCodeMapper : ErrorMapper {
    
/**
 * Codes can share a result. Validation codes keep the message, or an empty string if there is
 * none, and a null or unlisted code wraps e as Unexpected.
 */
override suspend fun mapError(code: String?, e: Throwable) = when (code) {
        "validation_error" -> VaultError.Validation(e.message ?: "")
        "vault_does_not_exist" -> VaultError.Access.NotFound
        "validation_failed" -> VaultError.Validation(e.message ?: "")
        "document_limit_exceeded" -> VaultError.LimitExceeded
        "conflict" -> VaultError.Conflict
        "user_not_found" -> VaultError.Access.NotFound
        "network_offline" -> VaultError.Network.Offline
        "document_exists" -> VaultError.Conflict
        "not_logged_in" -> VaultError.Access.NotLoggedIn
        else -> VaultError.Unexpected(e)
    }
}
