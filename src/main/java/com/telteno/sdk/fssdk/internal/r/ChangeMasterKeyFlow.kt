package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.ChangeMasterKeyError
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * I represent a [Flow] that intercepts the domain callbacks from
 * the internal ops provider fulfilling the change key flow contract and
 * maps the various callbacks to the SDK domain callbacks and the corresponding
 * [SdkResult] if a valid mapping exists.
 */
internal class ChangeMasterKeyFlow<T>(
    private val flow: Flow<T>
): Flow<SdkResult<String, ChangeMasterKeyError>> {
    override suspend fun collect(
        collector: FlowCollector<SdkResult<String, ChangeMasterKeyError>>
    ) {
        // Each collect call wraps the given collector, so mapping is not shared between
        // collectors.
        flow.collect(ChangeMasterKeyCollector(collector))
    }
}
