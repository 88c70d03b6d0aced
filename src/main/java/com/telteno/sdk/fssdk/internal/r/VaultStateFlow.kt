/*
 * Wraps an untyped event flow so that collecting it yields vault-state results; each collect
 * subscribes to the upstream through a new VaultStateMapper that forwards to the caller.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.GetVaultStateError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VaultStateFlow(private val upstream: Flow<Any>):
    Flow<SdkResult<VaultState, GetVaultStateError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<VaultState, GetVaultStateError>>) {
        upstream.collect(VaultStateMapper(collector))
    }
}
