/*
 * Translates backend error code strings into typed error values: the top-level object yields
 * LoadError values, and the nested PasswordChange resolver yields PasswordChangeError values. Null
 * or unrecognised codes fall through to an Unexpected variant that keeps the original throwable.
 */
package com.telteno.ucf.q.g

import com.telteno.ucf.core.errors.ErrorResolver
import com.telteno.ucf.core.model.target.error.PasswordChangeError
import com.telteno.ucf.data.error.ErrorCodeMapper
import com.telteno.ucf.data.remote.model.error.LoadError

internal object ErrorMapper : ErrorCodeMapper {
    /**
     * Only two codes are recognised; for example, a null code or "timeout" yields
     * LoadError.Unexpected(throwable).
     */
    override suspend fun map(
        errorCode: String?,
        throwable: Throwable,
    ): Any? = when (errorCode) {
        "user_not_found" -> LoadError.User.NotFound
        "network_offline" -> LoadError.Network.Offline
        else -> LoadError.Unexpected(throwable)
    }

    /**
     * Maps error codes to [PasswordChangeError] values; missing or unrecognised codes wrap the original error.
     */
    internal class PasswordChange<E> : ErrorResolver {

        override suspend fun resolve(
            message: String?,
            error: Throwable
        ): Any? {
            // Both "validation_failed" and "validation_error" produce the same ValidationFailed
            // value.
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
             * A shared instance; the class holds no fields, so this one instance can be reused.
             */
            internal val instance: PasswordChange<Any?> = PasswordChange()
        }
    }
}
