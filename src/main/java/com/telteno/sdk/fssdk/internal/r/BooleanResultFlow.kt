/*
 * Presents a device-admin event flow as a flow of Boolean SdkResults. Each collect call collects
 * the source and maps every event through BooleanResultCollector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.BiometricStatus
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanResultFlow(
    private val source: Flow<DeviceAdminEvents<*, *>>
) : Flow<SdkResult<Boolean, BiometricStatus>> {

    override suspend fun collect(
        collector: FlowCollector<SdkResult<Boolean, BiometricStatus>>
    ) {
        source.collect(BooleanResultCollector(collector))
    }

}
