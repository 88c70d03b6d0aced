/*
 * Closed set of vault-deletion failures, with network errors nested under ServerError.
 */
package com.telteno.sdk.fssdk

sealed class DeleteVaultError {
    sealed class ServerError : DeleteVaultError() {
        data object NetworkOffline : ServerError()
    }

    data object VaultDoesNotExist : DeleteVaultError()
    /**
     * Only NotActive and UnknownError carry a message string.
     */
    data class NotActive(val message: String) : DeleteVaultError()
    data class UnknownError(val message: String) : DeleteVaultError()
}
