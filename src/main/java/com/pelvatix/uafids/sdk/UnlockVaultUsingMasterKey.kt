package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafinfra.error.UnifiedInfraError

/**
 * Unlock Vault Using Master Key.
 *
 * Unlock Vault Using Master Key using TelteNoSdk flow vault.
 *
 * @param masterKey Master Key.
 * @param completion  This completion-handle get called. Callback with result which is [String].
 */
internal suspend fun unlockVaultUsingMasterKey(
    masterKey: String,
    manager: UnifiedIdentitySecureSdkManagerImpl,
    completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
) {
    // Monotonic nanoTime is taken before the SDK call, so wall-clock changes cannot skew the
    // duration. For example, a difference of 250,000,000 ns is logged as 250 ms.
    val startTime: Long = System.nanoTime()
    val resultFlow = TelteNoSdk.vault.unlockVaultUsingMasterKey(masterKey)
    // collect suspends until the flow completes, so this function returns only after every emitted
    // result has gone through the collector.
    resultFlow.collect(
        collector = UnlockVaultResultCollector(
            manager,
            startTime,
            completion
        )
    )
}
