/*
 * Converts each response from removing a monitored instant message provider into an SdkResult with
 * a RemoveMonitoredInstantMessageProviderError, and forwards it to the wrapped downstream
 * collector one for one, in arrival order.
 */
package com.telteno.sdk.fssdk.internal.g

import com.telteno.sdk.fssdk.internal.instantmessage.InstantMessageProtectionSdkImpl
import com.telteno.sdk.fssdk.RemoveMonitoredInstantMessageProviderError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.instantmessageprotection.error.CallbackState
import com.telteno.ucf.pedestal.interfaces.usecase.Response
import kotlinx.coroutines.flow.FlowCollector

internal class CallbackResultCollector(
    private val collector: FlowCollector<SdkResult<Unit, RemoveMonitoredInstantMessageProviderError>>,
    private val owner: InstantMessageProtectionSdkImpl) : FlowCollector<Response<Unit, CallbackState>> {

    override suspend fun emit(value: Response<Unit, CallbackState>) {
        val result: SdkResult<Unit, RemoveMonitoredInstantMessageProviderError> = when (value) {
            is Response.Success -> SdkResult.Success(value.value())
            is Response.Failure -> SdkResult.Error(RemoveMonitoredInstantMessageProviderError.Unknown(value.message()))
            is Response.Loading -> SdkResult.Loading()
            is Response.Rejected -> {
                // A rejection splits by CallbackState: Unsupported becomes UnsupportedProvider,
                // while Failed keeps its message inside Unknown, the same error type a Failure
                // produces.
                when (val rejected = value.reason()) {
                    CallbackState.Unsupported -> SdkResult.Error(RemoveMonitoredInstantMessageProviderError.UnsupportedProvider)
                    is CallbackState.Failed -> SdkResult.Error(RemoveMonitoredInstantMessageProviderError.Unknown(rejected.message()))
                }
            }
        }
        // This call runs inside the upstream's emit, so the upstream stays suspended until the
        // downstream has handled the result.
        collector.emit(result)
    }
}
