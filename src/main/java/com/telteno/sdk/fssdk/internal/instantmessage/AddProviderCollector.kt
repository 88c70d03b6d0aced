/*
 * Translates each add-provider operation result into an SDK result and forwards it to the wrapped
 * downstream collector. Each emission in produces exactly one emission out, in the same order and
 * on the caller's coroutine.
 */
package com.telteno.sdk.fssdk.internal.instantmessage

import com.telteno.sdk.fssdk.AddInstantMessageProviderToMonitorError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.instantmessageprotection.error.AddProviderError
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import kotlinx.coroutines.flow.FlowCollector

internal class AddProviderCollector(
    private val collector: FlowCollector<SdkResult<Unit, AddInstantMessageProviderToMonitorError>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : FlowCollector<OperationResult<Unit, AddProviderError>> {
    override suspend fun emit(value: OperationResult<Unit, AddProviderError>) {
        collector.emit(
            when (value) {
                is OperationResult.Success -> value.data().let { SdkResult.Success(Unit) }
                is OperationResult.Loading -> SdkResult.Loading()
                is OperationResult.Failure -> when (val it = value.error()) {
                    AddProviderError.UnsupportedProvider -> AddInstantMessageProviderToMonitorError.UnsupportedProvider
                    is AddProviderError.Unknown -> AddInstantMessageProviderToMonitorError.Unknown(it.message())
                }.let { SdkResult.Error(it) }
                is OperationResult.Unexpected -> AddInstantMessageProviderToMonitorError.Unknown(value.message()).let { SdkResult.Error(it) }
            }
        )
    }
}
