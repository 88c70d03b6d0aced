/*
 * Translates the vault store's biometric availability into the SDK's public BiometricStatus, one
 * case per availability variant.
 */
package com.telteno.sdk.fssdk.internal.mapping

import com.telteno.sdk.fssdk.BiometricStatus
import com.telteno.ucf.vault.store.status.BiometricAvailability

/**
 * Failed keeps only its throwable's message, which stays null when there is none; with no else
 * branch, a new variant will not compile until it is mapped.
 */
internal fun toBiometricStatus(error: BiometricAvailability): BiometricStatus = when (error) {
    is BiometricAvailability.NotEnrolled ->
        BiometricStatus.BiometricNotEnrolled
    is BiometricAvailability.Changed ->
        BiometricStatus.BiometricsChanged
    is BiometricAvailability.NoHardware ->
        BiometricStatus.NoHardware
    is BiometricAvailability.Failed ->
        BiometricStatus.UnknownError(error.throwable().message)
    is BiometricAvailability.MasterKeyNotEnrolled ->
        BiometricStatus.MasterKeyNotEnrolled
}
