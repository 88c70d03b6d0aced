/*
 * Converts a failed is-unlocked check into the SDK's IsVaultUnlockedError.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.IsVaultUnlockedError
import com.telteno.ucf.vault.domain.usecase.errors.VaultUnlockFailure

/** The SDK's [IsVaultUnlockedError] for a failure of asking whether the vault is unlocked. */
internal object UnlockErrorMapper {
    /**
     * A Thrown failure becomes UnknownError with its cause's message, or an empty string when that
     * message is null; the other three keep their kind, NotActivated with the fixed text.
     */
    fun toIsVaultUnlockedError(failure: VaultUnlockFailure): IsVaultUnlockedError = when (failure) {
        is VaultUnlockFailure.Vault.Missing -> IsVaultUnlockedError.VaultDoesNotExist
        is VaultUnlockFailure.Feature.NotActivated -> IsVaultUnlockedError.NotActive("Feature not activated.")
        is VaultUnlockFailure.Network.Offline -> IsVaultUnlockedError.ServerError.NetworkOffline
        is VaultUnlockFailure.Thrown -> IsVaultUnlockedError.UnknownError(failure.cause().message.orEmpty())
    }
}
