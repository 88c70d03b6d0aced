/*
 * Turns a request identifier and a caught exception into a ChangePasswordError, and is passed to
 * toActionResult by the password change flow.
 */
package com.telteno.ucf.account.password

import com.telteno.ucf.account.domain.error.password.ChangePasswordError
import com.telteno.ucf.account.error.ErrorMapper

internal object ErrorMessageMapper : ErrorMapper<ChangePasswordError> {
    /**
     * Known identifiers pick a fixed error whatever the exception is; a null or unlisted
     * identifier falls through to the message check.
     */
    override suspend fun map(
        requestId: String?,
        exception: Throwable
    ): ChangePasswordError =
        when (requestId) {
            "not_logged_in" -> ChangePasswordError.Account.NotLoggedIn
            "user_not_found" -> ChangePasswordError.Account.UserNotFound
            "network_offline" -> ChangePasswordError.Network.Offline
            "validation_failed", "validation_error" -> ChangePasswordError.ValidationFailed
            "passwords_must_differ" -> ChangePasswordError.PasswordsMustDiffer
            "password_mismatch" -> ChangePasswordError.PasswordMismatch
            else ->
                if (exception.message?.contains("storageGetAll StorageAdapterError") == true) {
                    // Only a message containing this exact, case-sensitive text maps here; a null
                    // message skips to Unexpected.
                    ChangePasswordError.StorageError
                } else {
                    // The exception itself is kept in the error.
                    ChangePasswordError.Unexpected(exception)
                }
        }
}
