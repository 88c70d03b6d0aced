/*
 * Lazily adapts an upstream flow of monitored provider entries: each collect call wraps the
 * caller's collector in a new ProviderListCollector and collects the upstream through it.
 */
package com.telteno.sdk.fssdk.internal.g

import com.telteno.sdk.fssdk.internal.instantmessage.InstantMessageProtectionSdkImpl
import com.telteno.sdk.fssdk.GetMonitoredInstantMessageProvidersError
import com.telteno.sdk.fssdk.InstantMessageProviderType
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.instantmessageprotection.error.Detail
import com.telteno.ucf.instantmessageprotection.model.provider.Entry
import com.telteno.ucf.pedestal.interfaces.usecase.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps upstream responses listing the monitored instant message providers
 * to [SdkResult.Success]/[SdkResult.Error]/[SdkResult.Loading].
 */
internal class ProviderListFlow(
    private val upstream: Flow<Response<List<Entry>, Detail>>,
    private val owner: InstantMessageProtectionSdkImpl
) : Flow<SdkResult<List<InstantMessageProviderType>, GetMonitoredInstantMessageProvidersError.Unknown>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<List<InstantMessageProviderType>, GetMonitoredInstantMessageProvidersError.Unknown>>) {
        // Each collect call runs the upstream again with its own ProviderListCollector, and
        // results reach the caller on the same coroutine, in upstream order.
        upstream.collect(ProviderListCollector(collector, owner))
    }
}
