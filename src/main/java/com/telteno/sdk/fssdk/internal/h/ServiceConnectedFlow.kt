/*
 * Re-types a star-projected device-admin event flow as cleanup events. Each collection passes
 * every upstream value to a ServiceConnectedCollector, which gets the downstream collector, the
 * polling context, the counter and the count.
 */
package com.telteno.sdk.fssdk.internal.h

import com.telteno.ucf.cleanup.error.CleanupError
import com.telteno.ucf.cleanup.model.CleanupStatus
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class ServiceConnectedFlow(
    private val flow: Flow<DeviceAdminEvents<*, *>>,
    private val enabled: PollingContext,
    private val ref: Ref.IntRef,
) : Flow<DeviceAdminEvents<out CleanupStatus, out CleanupError>> {

    override suspend fun collect(collector: FlowCollector<DeviceAdminEvents<out CleanupStatus, out CleanupError>>) {
        // Upstream values are forwarded through the collector, which shares the counter and a fixed count of 5
        flow.collect(
            ServiceConnectedCollector(
                collector = collector,
                enabled = enabled,
                ref = ref,
                count = 5,
            )
        )
    }

}
