/*
 * Locks the vault through the SDK, passing wipeCache straight through, and suspends while
 * LockVaultCollector handles each result until the flow ends.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafinfra.error.UnifiedInfraError

internal class LockVaultRunner(
    private val wipeCache: Boolean,
    private val manager: UnifiedIdentitySecureSdkManagerImpl,
    private val completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
) {

    suspend fun execute() {
        // Captured before the SDK call and handed to the collector, which subtracts it from its
        // own reading.
        val startTimeInNS = System.nanoTime() // Capture the start time in nanoseconds
        TelteNoSdk.vault.lockVault(wipeCache)
            .collect(
                LockVaultCollector(
                    manager,
                    startTimeInNS,
                    completion
                )
            )
    }
}
