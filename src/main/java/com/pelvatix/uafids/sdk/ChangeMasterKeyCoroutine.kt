/*
 * Starts a vault master key change, stamps the start time in nanoseconds, and collects the result
 * flow with a MasterKeyChangeCollector that reports to completion.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafinfra.error.UnifiedInfraError

internal suspend fun changeMasterKeyCoroutine(
    manager: UnifiedIdentitySecureSdkManagerImpl,
    oldMasterKey: String,
    newMasterKey: String,
    completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
) {
    val startTime = System.nanoTime()
    TelteNoSdk.vault.changeMasterKey(oldMasterKey, newMasterKey)
        .collect(
            MasterKeyChangeCollector(manager, startTime, completion)
        )
}
