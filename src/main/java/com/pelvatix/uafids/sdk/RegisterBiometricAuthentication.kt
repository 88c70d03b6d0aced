/*
 * Starts biometric registration in the vault with the master key and passes each emitted result,
 * with the start time and completion callback, to a RegisterBiometricAuthenticationCollector;
 * collect suspends until the SDK flow ends.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.BiometricInfo
import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafinfra.error.UnifiedInfraError

internal suspend fun registerBiometricAuthentication(
    masterKey: String,
    biometricInfo: BiometricInfo,
    impl: UnifiedIdentitySecureSdkManagerImpl,
    completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit,
) {
    val startTime = System.nanoTime()
    TelteNoSdk.vault.registerBiometrics(
        masterKey,
        biometricInfo,
    ).collect(RegisterBiometricAuthenticationCollector(impl, startTime, completion))

}
