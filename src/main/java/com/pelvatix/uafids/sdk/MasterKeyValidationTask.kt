/*
 * Runs one master-key check. It stamps System.nanoTime() just before asking the SDK vault, then
 * collects the returned flow with a MasterKeyValidCollector that reports to completion. run
 * suspends until the flow ends, and each call starts a fresh timing.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.CheckMasterKeyError
import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.Flow

class MasterKeyValidationTask (
    private val masterKey: String,
    private val manager  : UnifiedIdentitySecureSdkManagerImpl,
    val completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
){
    // Starts the master key validation flow and reports the result to completion
    suspend fun run() {
        val startTime = System.nanoTime()

        val result: Flow<SdkResult<Boolean, CheckMasterKeyError>> = TelteNoSdk.vault.isMasterKeyValid(masterKey);
        result.collect(MasterKeyValidCollector(manager, startTime,completion));
    }
}
