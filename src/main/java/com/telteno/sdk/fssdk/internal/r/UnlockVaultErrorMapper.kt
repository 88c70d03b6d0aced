/*
 * Converts a failed master-key unlock into the SDK's UnlockVaultError.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.UnlockVaultError
import com.telteno.ucf.core.password.domain.errors.VaultUnlockError

/** The SDK's [UnlockVaultError] for a failure of unlocking with the master key. */
internal object UnlockVaultErrorMapper {
    /**
     * vaultUnlockError produces only these four cases, sending a "vault_locked" code to
     * UnknownError; that case keeps the cause's message, or an empty string when it is null.
     */
    fun toSdkError(error: VaultUnlockError): UnlockVaultError = when (error) {
        is VaultUnlockError.Activation.NotActivated -> UnlockVaultError.NotActive("Feature not activated.")
        is VaultUnlockError.Vault.Missing -> UnlockVaultError.VaultDoesNotExist
        is VaultUnlockError.Server.Offline -> UnlockVaultError.ServerError.NetworkOffline
        is VaultUnlockError.UnknownError -> UnlockVaultError.UnknownError(error.cause().message ?: "")
    }
}
