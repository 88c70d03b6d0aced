/*
 * Adapts an upstream flow of provider-list results so that each collection sends its emissions
 * through a ProviderCollector paired with the given source, rather than straight to the caller's
 * collector.
 */
package com.telteno.sdk.fssdk.internal.instantmessaging

import com.telteno.sdk.fssdk.GetAvailableInstantMessageProvidersError
import com.telteno.sdk.fssdk.InstantMessageProvider
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the upstream [flow] through a [ProviderCollector] bound to [source].
 */
class ProviderFlow(
    private val flow: Flow<SdkResult<List<InstantMessageProvider>, GetAvailableInstantMessageProvidersError.Unknown>>,
    private val source: InstantMessageProviderSource,
) : Flow<SdkResult<List<InstantMessageProvider>, GetAvailableInstantMessageProvidersError.Unknown>> {
    /**
     * Each call builds its own ProviderCollector, so no collector state is shared between separate
     * collections.
     */
    override suspend fun collect(
        collector: FlowCollector<SdkResult<List<InstantMessageProvider>, GetAvailableInstantMessageProvidersError.Unknown>>,
    ) {
        flow.collect(ProviderCollector(collector, source))
    }
}
