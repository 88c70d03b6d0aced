/*
 * Maps each upstream event to an SdkResult carrying Unit and forwards it downstream, one result
 * per event, keeping the order. A Success payload is discarded, and the other events become
 * BreachNewsError values.
 */
package com.telteno.sdk.fssdk.internal.breachnews

import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.breachnews.model.BreachNewsApiError
import kotlinx.coroutines.flow.FlowCollector

internal class UnitResultCollector(
    private val downstream: FlowCollector<SdkResult<Unit, BreachNewsError>>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // If the value is not a DeviceAdminEvents, the cast throws ClassCastException. The type
        // arguments are not checked.
        val result = value as DeviceAdminEvents<*, BreachNewsApiError>
        val sdkResult = when (result) {
            is DeviceAdminEvents.Success -> SdkResult.Success(Unit)

            is DeviceAdminEvents.Loading ->
                SdkResult.Loading(result.error?.let { it.toBreachNewsError() })

            is DeviceAdminEvents.Error -> SdkResult.Error(result.data.toBreachNewsError())

            is DeviceAdminEvents.Failure -> SdkResult.Error(
                BreachNewsError.UnknownError(result.message),
            )
        }
        // Emitting suspends until the downstream collector returns, and any exception it throws
        // goes back up into the source collection.
        downstream.emit(sdkResult)
    }
}
