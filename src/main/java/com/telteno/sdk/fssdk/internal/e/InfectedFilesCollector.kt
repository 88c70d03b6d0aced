/*
 * Adapts a collector of SDK infected-file lists so it accepts DeviceAdminEvents, turning each
 * event into one list before passing it on.
 */
package com.telteno.sdk.fssdk.internal.e

import com.telteno.sdk.fssdk.EndpointProtectionSdk
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.interfaces.scan.InternalInfectedFile
import kotlinx.coroutines.flow.FlowCollector

internal class InfectedFilesCollector(private val collector: FlowCollector<List<EndpointProtectionSdk.InfectedFile>>) :
    FlowCollector<DeviceAdminEvents<*, *>?> {
    override suspend fun emit(event: DeviceAdminEvents<*, *>?) {
        // A Success event's data is cast unchecked to a list of InternalInfectedFile, and each
        // entry is converted; any other event, null included, becomes an empty list.
        val infectedFiles =
            when (event) {
                is DeviceAdminEvents.Success -> {
                    (event.data() as List<InternalInfectedFile>).map { EndpointProtectionSdk.InfectedFile.fromInternalInfectedFile(it) }
                }

                else -> listOf()
            }
        collector.emit(infectedFiles)
    }
}
