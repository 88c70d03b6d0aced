/*
 * Turns a flow of device-list results into a flow of device-info results without reading the
 * values itself. Each downstream collector is wrapped in a DisableRequestedCollector, which gets
 * the policy and the optional device list, and the source is then collected into that wrapper.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.core.model.Device
import com.telteno.ucf.core.model.DeviceError
import com.telteno.ucf.core.model.DeviceInfo
import com.telteno.ucf.pedestal.interfaces.result.DeviceAdminReceiver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnDisableRequestedFlow(
    private val source: Flow<DeviceAdminReceiver<List<Device>, DeviceError>>,
    private val policy: DeviceAdminPolicy,
    private val devices: List<Device>?
) : Flow<DeviceAdminReceiver<List<DeviceInfo>, DeviceError>> {

    /**
     * The flow is cold: each call builds a new wrapper and collects the source again, so separate
     * collections share no collector state.
     */
    override suspend fun collect(collector: FlowCollector<DeviceAdminReceiver<List<DeviceInfo>, DeviceError>>) =
        source.collect(
            DisableRequestedCollector(
                collector = collector,
                policy = policy,
                devices = devices
            )
        )
}
