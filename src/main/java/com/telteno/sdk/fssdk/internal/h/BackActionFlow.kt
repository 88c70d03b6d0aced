/*
 * Adapts a flow of device-admin cleanup events into a flow of SDK cleanup-status results. No work
 * happens until collect is called.
 */
package com.telteno.sdk.fssdk.internal.h

import com.telteno.sdk.fssdk.PersonalDataCleanupStatus
import com.telteno.sdk.fssdk.PersonalDataCleanupStatusError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.cleanup.error.CleanupError
import com.telteno.ucf.cleanup.model.CleanupStatus
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BackActionFlow(
    private val flow: Flow<DeviceAdminEvents<CleanupStatus, CleanupError>>,
) : Flow<SdkResult<PersonalDataCleanupStatus, PersonalDataCleanupStatusError>> {

    override suspend fun collect(collector: FlowCollector<SdkResult<PersonalDataCleanupStatus, PersonalDataCleanupStatusError>>) {
        // Each collect call collects the upstream flow anew and routes every event through a fresh
        // BackActionCollector. Upstream exceptions propagate out of this call.
        flow.collect(BackActionCollector(collector))
    }

}
