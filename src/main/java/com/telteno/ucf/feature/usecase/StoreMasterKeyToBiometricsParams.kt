/*
 * Bundles biometric info with a master key string, compared by value.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.model.BiometricInfo

internal data class StoreMasterKeyToBiometricsParams(
    val biometricInfo: BiometricInfo,
    val masterKey: String
)
