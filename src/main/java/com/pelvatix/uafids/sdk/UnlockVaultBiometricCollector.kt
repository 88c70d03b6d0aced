/*
 * Collects the flow of a biometric vault unlock and maps each emitted state to logs, side effects
 * and a callback. Loading is only logged. Success sends a biometric login event through impl,
 * stamps VaultManager's vaultUnlockedTime and resets its event flags. Error reports a
 * UnifiedInfraError with code "1". Both outcomes log the duration since startTime in milliseconds.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.vault.VaultManager
import com.pelvatix.uafinfra.error.UnifiedInfraError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class UnlockVaultBiometricCollector(
    private val impl: UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long,
    private val onResult: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
) : kotlinx.coroutines.flow.FlowCollector<SdkResult<Unit, BiometricError>> {
    override suspend fun emit(value: SdkResult<Unit, BiometricError>) {
        // Durations use the monotonic nanoTime clock, so wall-clock changes do not skew them.
        // Wall-clock millis are used only for vaultUnlockedTime.
        val endTime = System.nanoTime()
        when (value) {
            is SdkResult.Success -> {
                Timber.tag(impl.TAG).d("-->> unlockVaultUsingBiometricAuthentication Success " + value.data)
                logInfo("2028", "unlockVaultUsingBiometrics success")
                Timber.tag(impl.TAG).d("unlockVaultUsingBiometrics - duration " + TimeUnit.NANOSECONDS.toMillis(endTime - startTime) + " ms")
                // The event and the VaultManager updates run before onResult. A caller reacting to
                // success therefore already sees the new unlock time and the reset flags.
                impl.sendInfraBiometricLoginEvent(true)
                VaultManager.getInstance().vaultUnlockedTime = System.currentTimeMillis()
                VaultManager.getInstance().resetEventFlags()
                onResult(UnifiedIdentitySecureResult.success(value.data.toString()))
            }
            is SdkResult.Error -> {
                Timber.tag(impl.TAG).d(StringAndPathUtils.appendErrorMessage(value, StringBuilder("-->> unlockVaultUsingBiometricAuthentication Error  ")))
                logError("2028", StringAndPathUtils.appendErrorMessage(value, StringBuilder("unlockVaultUsingBiometrics ")))
                Timber.tag(impl.TAG).d("unlockVaultUsingBiometrics - duration " + TimeUnit.NANOSECONDS.toMillis(endTime - startTime) + " ms")
                // The BiometricError itself is not passed on, only a message built from it.
                onResult(UnifiedIdentitySecureResult.failure(UnifiedInfraError("1", StringAndPathUtils.appendErrorMessage(value, StringBuilder("unlockVaultUsingBiometricAuthentication Error  ")))))
            }
            is SdkResult.Loading -> {
                Timber.tag(impl.TAG).d("-->> unlockVaultUsingBiometricAuthentication Loading")
            }
        }
    }
}
