package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.UnlockVaultError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * I represent a [Flow] that intercepts the domain callbacks from
 * the internal ops provider fulfilling the unlock vault flow contract and
 * maps the various callbacks to [SdkResult] and emits the corresponding
 * [SdkResult] if a valid mapping exists.
 */
internal class DisableRequestedFlow<T>(
    private val flow: Flow<T>
): Flow<SdkResult<Unit, UnlockVaultError>> {
    override suspend fun collect(
        collector: FlowCollector<SdkResult<Unit, UnlockVaultError>>
    ) {
        // The wrapper is created on each collect call, so every collector gets its own mapping and
        // the upstream flow is collected once per collector.
        flow.collect(DisableRequestedCollector(collector))
    }
}
