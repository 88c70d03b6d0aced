/*
 * Relays vault-state results from one flow to another, converting each into
 * UnifiedIdentitySecureResult terms. Loading and Error pass through in their wrapped forms. Only
 * Success logs its duration, converts the state to UAFVaultState and updates the manager's
 * _doesVaultExist before emitting.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.GetVaultStateError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultState
import com.pelvatix.uafids.vault.error.UAFGetVaultStateError
import com.pelvatix.uafids.vault.error.getUnifiedIdentitySecureError
import com.pelvatix.uafids.vault.model.UAFVaultState
import com.pelvatix.uafids.vault.model.convertToUAFVaultState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class VaultStateCollector(
    private val flow: FlowCollector<UnifiedIdentitySecureResult<UAFVaultState, UAFGetVaultStateError>>,
    private val manager: UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long
) : FlowCollector<SdkResult<VaultState, GetVaultStateError>> {
    override suspend fun emit(result: SdkResult<VaultState, GetVaultStateError>) {
        // Taken on each emission, so the logged duration runs from startTime to the arrival of
        // this result.
        val endTime = System.nanoTime()
        when (result) {
            is SdkResult.Error -> flow.emit(
                UnifiedIdentitySecureResult.failure((result.error).getUnifiedIdentitySecureError())
            )

            is SdkResult.Loading -> flow.emit(UnifiedIdentitySecureResult.loading())
            is SdkResult.Success -> {
                val vaultState = result.data.convertToUAFVaultState()
                Timber.tag(manager.TAG)
                    .d("getVaultState - duration ${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms")
                // Any state other than DoesNotExist counts as existing. Loading and Error leave
                // the cached flag as it was.
                manager._doesVaultExist = vaultState != UAFVaultState.DoesNotExist
                flow.emit(UnifiedIdentitySecureResult.success(vaultState))
            }
        }
    }
}
