package com.telteno.sdk.fssdk.internal.g

import com.telteno.sdk.fssdk.AddInstantMessageProviderToMonitorError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.internal.instantmessage.AddProviderCollector
import com.telteno.sdk.fssdk.internal.instantmessage.InstantMessageProtectionSdkImpl
import com.telteno.ucf.instantmessageprotection.error.AddProviderError
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of [OnEnabledFlow]: each element is an add-provider result, mapped to the SDK
 * result by the instant-message SDK's [AddProviderCollector].
 */
internal class OnEnabledCollector(
    collector: FlowCollector<SdkResult<Unit, AddInstantMessageProviderToMonitorError>>,
    owner: InstantMessageProtectionSdkImpl,
) : FlowCollector<Any?> {

    private val results = AddProviderCollector(collector, owner)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Unchecked cast; the upstream of OnEnabledFlow carries add-provider results.
        results.emit(value as OperationResult<Unit, AddProviderError>)
    }
}
