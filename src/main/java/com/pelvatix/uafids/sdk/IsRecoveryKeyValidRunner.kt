/*
 * Starts the recovery-key check and suspends until its result flow completes, using a fresh
 * collector for each run.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafinfra.error.UnifiedInfraError

internal class IsRecoveryKeyValidRunner(
    private val recoveryKey: String,
    private val manager: UnifiedIdentitySecureSdkManagerImpl,
    private val completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
) {
    suspend fun execute() {
        // Taken before the SDK call, so the logged duration covers creating the flow as well as
        // waiting for its results.
        val startTimeInNS = System.nanoTime() // Capture the start time in nanoseconds
        TelteNoSdk.vault.isRecoveryKeyValid(recoveryKey)
            .collect(
                IsRecoveryKeyValidCollector(
                    manager,
                    startTimeInNS,
                    completion
                )
            )
    }
}
