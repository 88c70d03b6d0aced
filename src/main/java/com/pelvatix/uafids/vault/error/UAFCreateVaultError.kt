/*
 * Lists the failures a create-vault call can report. Only NotActive and UnknownError carry a
 * message; the rest are singletons.
 */
package com.pelvatix.uafids.vault.error

/**
 * Possible errors when creating a vault.
 */
sealed class UAFCreateVaultError {
    object NetworkOffline : UAFCreateVaultError()
    data class NotActive(val message: String) : UAFCreateVaultError()
    object ValidationFailed : UAFCreateVaultError()
    object VaultAlreadyPresent : UAFCreateVaultError()
    data class UnknownError(val message: String) : UAFCreateVaultError()
}
