/*
 * Starts vault creation in the SDK with the held master key and collects its flow through a
 * CreateVaultCollector that forwards to the caller's collector. invoke suspends until that SDK
 * flow finishes.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.vault.error.UAFCreateVaultError
import kotlinx.coroutines.flow.FlowCollector

internal class CreateVaultFlowBuilder (
    private val masterKey: String,
    private val manager: UnifiedIdentitySecureSdkManagerImpl)  {

    suspend operator fun invoke(
        collector: FlowCollector<UnifiedIdentitySecureResult<String, UAFCreateVaultError>>
    ) {
        // The timestamp is taken before the SDK call, so logged durations cover the whole request.
        val startTime = System.nanoTime()

        val flow = TelteNoSdk.vault.createVault(masterKey)
        flow.collect(
            CreateVaultCollector(
                manager,
                startTime,
                collector,
            )
        )
    }
}
