/*
 * Lists the ways a vault unlock can fail, sealed so that a when over it needs no else branch.
 */
package com.telteno.sdk.fssdk

sealed class UnlockVaultError {
    /**
     * Callers can match every auth failure with one is-check.
     */
    sealed class AuthError: UnlockVaultError() {
        data object Unauthorized : AuthError()
    }

    data class NotActive(val message: String): UnlockVaultError()
    data class UnknownError(val message: String): UnlockVaultError()

    sealed class ServerError: UnlockVaultError() {
        data object NetworkOffline: ServerError()
    }

    data object VaultDoesNotExist: UnlockVaultError()
}
