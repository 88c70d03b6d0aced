/*
 * Starts a biometric vault unlock and feeds every state the SDK flow emits to an
 * UnlockVaultBiometricCollector, suspending until the flow completes.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.BiometricInfo
import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafinfra.error.UnifiedInfraError

suspend fun unlockVaultUsingBiometricAuthentication(
    biometricInfo: BiometricInfo,
    impl: UnifiedIdentitySecureSdkManagerImpl,
    onResult: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
) {
    // Taken before the call so each logged duration spans from the start of the unlock.
    val startTime = System.nanoTime()
    TelteNoSdk.vault.unlockVaultUsingBiometrics(biometricInfo).collect(
        com.pelvatix.uafids.sdk.UnlockVaultBiometricCollector(impl, startTime, onResult)
    )
}
