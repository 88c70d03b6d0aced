package com.telteno.sdk.fssdk.internal.g

import com.telteno.sdk.fssdk.internal.instantmessage.InstantMessageProtectionSdkImpl
import com.telteno.sdk.fssdk.AddInstantMessageProviderToMonitorError
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps upstream responses of adding a monitored instant message provider to [SdkResult] values.
 */
internal class OnEnabledFlow(
    private val upstream: Flow<*>,
    private val owner: InstantMessageProtectionSdkImpl
) : Flow<SdkResult<Unit, AddInstantMessageProviderToMonitorError>> {
    /**
     * The flow is cold, so each call to collect starts a new collection of the upstream, and a
     * fresh collector is built for every call.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, AddInstantMessageProviderToMonitorError>>) {
        upstream.collect(OnEnabledCollector(collector, owner))
    }
}
