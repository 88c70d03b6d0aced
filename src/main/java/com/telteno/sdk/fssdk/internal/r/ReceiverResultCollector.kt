/*
 * Reduces each DeviceAdminEvents state to a Unit SdkResult, keeping only whether the operation is
 * loading, succeeded or failed.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector

/** Turns each upstream state into an [SdkResult] without payload and passes it on. */
internal class ReceiverResultCollector<T>(private val downstream: FlowCollector<SdkResult<Unit, Unit>>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val receiver = value as DeviceAdminEvents<*, *>
        // Failure and ErrorState both become Error(Unit), so their messages and events are
        // dropped, and input that is not DeviceAdminEvents throws at the cast above.
        when (receiver) {
            is DeviceAdminEvents.Failure -> SdkResult.Error(Unit)
            is DeviceAdminEvents.ErrorState -> SdkResult.Error(Unit)
            is DeviceAdminEvents.LoadingState -> SdkResult.Loading()
            is DeviceAdminEvents.SuccessState -> SdkResult.Success(Unit)
        }.also { downstream.emit(it) }
    }
}
