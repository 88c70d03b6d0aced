/*
 * Presents a flow of DeviceAdminEvents as a flow of infected-file lists. Collecting it collects
 * the source through an InfectedFilesCollector that wraps the caller's collector, so each source
 * event yields one list, and nothing runs until collect is called.
 */
package com.telteno.sdk.fssdk.internal.e

import com.telteno.sdk.fssdk.EndpointProtectionSdk
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InfectedFilesFlow(private val source: Flow<DeviceAdminEvents<*, *>>) :
    Flow<List<EndpointProtectionSdk.InfectedFile>> {
    override suspend fun collect(collector: FlowCollector<List<EndpointProtectionSdk.InfectedFile>>) {
        this.source.collect(InfectedFilesCollector(collector))
    }
}
