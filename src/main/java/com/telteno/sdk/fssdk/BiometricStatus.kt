/*
 * Closed set of biometric availability outcomes. Only UnknownError carries data, and its message
 * may be null.
 */
package com.telteno.sdk.fssdk

sealed class BiometricStatus {
    data object NoHardware : BiometricStatus()
    data object BiometricsChanged : BiometricStatus()
    data object BiometricNotEnrolled : BiometricStatus()
    data object MasterKeyNotEnrolled : BiometricStatus()
    data class UnknownError(val message: String?) : BiometricStatus()
}
