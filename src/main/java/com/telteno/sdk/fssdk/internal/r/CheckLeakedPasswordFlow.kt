package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.CheckLeakedPasswordError
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * I represent a [Flow] that intercepts the domain callbacks from
 * the internal ops provider fulfilling the check leaked password flow contract and
 * maps the various callbacks to the SDK domain callbacks and emits the corresponding
 * [SdkResult] if a valid mapping exists.
 */
internal class CheckLeakedPasswordFlow<T>(
    private val flow: Flow<T>
) : Flow<SdkResult<Int, CheckLeakedPasswordError>> {
    override suspend fun collect(
        collector: FlowCollector<SdkResult<Int, CheckLeakedPasswordError>>
    ) {
        // Mapping happens in the collector, so the upstream flow runs once for each collect call.
        flow.collect(CheckLeakedPasswordCollector(collector))
    }
}
