package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.BiometricStatus
import com.telteno.ucf.vault.api.model.ServiceConnectedPayload
import com.telteno.ucf.vault.domain.model.error.BiometricsSettingError

/** The SDK's [BiometricStatus] for a refused biometric availability check: the library's error code. */
internal fun ServiceConnectedPayload.toStatus(): BiometricStatus = BiometricStatus.UnknownError(code)

/** The SDK's [BiometricError] for a failure of storing the master key for the biometric unlock. */
internal fun Throwable.toSdkBiometricError(): BiometricError = when (this) {
    is BiometricsSettingError.Unauthorized -> BiometricError.Unauthorized
    is BiometricsSettingError.SecretKeyInvalid -> BiometricError.SecretKeyInvalid
    is BiometricsSettingError.Feature.NotActive -> BiometricError.NotActive("Feature not activated.")
    is BiometricsSettingError.Server.NetworkOffline -> BiometricError.ServerError.NetworkOffline
    is BiometricsSettingError.Vault.VaultDoesNotExist -> BiometricError.VaultDoesNotExist
    is BiometricsSettingError.Vault.VaultIsLocked -> BiometricError.VaultIsLocked
    is BiometricsSettingError.Unknown -> BiometricError.UnknownError(details().message ?: "")
    else -> BiometricError.UnknownError(message ?: "")
}
