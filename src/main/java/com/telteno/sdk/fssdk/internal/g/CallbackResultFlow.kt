/*
 * Wraps an upstream flow so that each collection builds a fresh CallbackResultCollector around the
 * caller's collector, turning every removal response into an SdkResult as it arrives.
 */
package com.telteno.sdk.fssdk.internal.g

import com.telteno.sdk.fssdk.internal.instantmessage.InstantMessageProtectionSdkImpl
import com.telteno.sdk.fssdk.RemoveMonitoredInstantMessageProviderError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.instantmessageprotection.error.CallbackState
import com.telteno.ucf.pedestal.interfaces.usecase.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps upstream responses of removing a monitored instant message provider to [SdkResult] values.
 */
internal class CallbackResultFlow(
    private val upstream: Flow<Response<Unit, CallbackState>>,
    private val owner: InstantMessageProtectionSdkImpl
) : Flow<SdkResult<Unit, RemoveMonitoredInstantMessageProviderError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, RemoveMonitoredInstantMessageProviderError>>) {
        // Nothing runs until collect is called, and each call starts a separate collection of the
        // upstream flow.
        upstream.collect(CallbackResultCollector(collector, owner))
    }
}
