package com.telteno.ucf.q.g

import com.telteno.ucf.core.errors.ErrorResolver
import com.telteno.ucf.core.model.target.error.PasswordChangeError

/**
 * Maps error codes to [PasswordChangeError] values; missing or unrecognised codes wrap the original error.
 */
internal class ErrorMapper<E> : ErrorResolver {

    override suspend fun resolve(
        message: String?,
        error: Throwable
    ): Any? {
        // A null message falls to the else branch, like any unknown code, and wraps the original
        // error.
        return when (message) {
            "passwords_must_differ" -> PasswordChangeError.PasswordsMustDiffer
            "network_offline" -> PasswordChangeError.Connection.Offline
            "user_not_found" -> PasswordChangeError.Account.UserNotFound
            "invalid_hash" -> PasswordChangeError.InvalidHash
            "validation_failed", "validation_error" -> PasswordChangeError.ValidationFailed
            else -> PasswordChangeError.Unexpected(error)
        }
    }

    companion object {
        /**
         * Stateless, so one shared instance serves every caller.
         */
        internal val instance: ErrorMapper<Any?> = ErrorMapper()
    }
}
