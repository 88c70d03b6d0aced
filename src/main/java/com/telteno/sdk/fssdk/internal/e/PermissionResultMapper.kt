/*
 * Turns each permission event into an SdkResult and forwards it to the wrapped collector. A
 * failure becomes an error carrying the failure's message, a grant becomes Success(Unit), and a
 * pending event becomes Loading.
 */
package com.telteno.sdk.fssdk.internal.e

import com.telteno.sdk.fssdk.EndpointProtectionErrors
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.events.PermissionEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PermissionResultMapper<T>(
    private val collector: FlowCollector<SdkResult<Unit, EndpointProtectionErrors.RequestDeletePermissionFailed>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is checked at runtime, so any value that is not a PermissionEvent throws
        // ClassCastException and ends the upstream collection.
        val status: PermissionEvent = value as PermissionEvent

        collector.emit(
            when (status) {
                is PermissionEvent.Failed -> {
                    SdkResult.Error(
                        EndpointProtectionErrors.RequestDeletePermissionFailed(
                            status.error.message
                        )
                    )
                }
                is PermissionEvent.Granted -> SdkResult.Success(Unit)
                is PermissionEvent.Pending -> SdkResult.Loading()
            }
        )
    }
}
