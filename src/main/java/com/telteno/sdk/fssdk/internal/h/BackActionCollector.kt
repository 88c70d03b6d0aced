/*
 * Turns each device-admin cleanup event into an SDK result and emits it right away to the wrapped
 * downstream collector. Emits one result per event, in upstream order.
 */
package com.telteno.sdk.fssdk.internal.h

import com.telteno.sdk.fssdk.PersonalDataCleanupError
import com.telteno.sdk.fssdk.PersonalDataCleanupStatus
import com.telteno.sdk.fssdk.PersonalDataCleanupStatusError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.internal.pdc.toStatusError
import com.telteno.sdk.fssdk.internal.personaldatacleanup.toStatus
import com.telteno.ucf.cleanup.error.CleanupError
import com.telteno.ucf.cleanup.model.CleanupStatus
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector

internal class BackActionCollector(
    private val collector: FlowCollector<SdkResult<PersonalDataCleanupStatus, PersonalDataCleanupStatusError>>,
) : FlowCollector<DeviceAdminEvents<CleanupStatus, CleanupError>> {

    override suspend fun emit(value: DeviceAdminEvents<CleanupStatus, CleanupError>) {
        val result = when (value) {
            is DeviceAdminEvents.Completed -> {
                val status = value.data().toStatus()
                SdkResult.Success(status)
            }
            is DeviceAdminEvents.Failed -> {
                // A failed event keeps only its message, wrapped as a PollingError. Any richer
                // error detail is dropped here.
                SdkResult.Error(
                    PersonalDataCleanupError.PollingError(
                        errorMessage = value.message()
                    )
                )
            }
            is DeviceAdminEvents.Pending -> {
                // Pending becomes Loading, carrying the mapped status error, or null when the
                // event has no error.
                SdkResult.Loading(value.error()?.toStatusError())
            }
            is DeviceAdminEvents.Missing -> {
                SdkResult.Error(value.error()?.toStatusError()!!)
            }
        }
        // Emitting suspends until the downstream collector has handled the result.
        collector.emit(result)
    }
}
