/*
 * Translates each failure of the vault client's biometric calls into the SDK's biometric error,
 * case for case.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.BiometricError
import com.telteno.ucf.vault.client.model.errors.BiometricFailure

/** The SDK's [BiometricError] for a failure of the vault's biometric calls. */
internal object BiometricErrorMapper {
    /**
     * NotActive always gets the fixed text "Feature not activated."; Unknown carries its details'
     * message, or an empty string when that message is null.
     */
    fun toBiometricError(failure: BiometricFailure): BiometricError = when (failure) {
        is BiometricFailure.Feature.NotActive -> BiometricError.NotActive("Feature not activated.")
        is BiometricFailure.Server.NetworkOffline -> BiometricError.ServerError.NetworkOffline
        is BiometricFailure.Vault.VaultDoesNotExist -> BiometricError.VaultDoesNotExist
        is BiometricFailure.Vault.VaultIsLocked -> BiometricError.VaultIsLocked
        is BiometricFailure.Unknown -> BiometricError.UnknownError(failure.details().message ?: "")
    }
}
