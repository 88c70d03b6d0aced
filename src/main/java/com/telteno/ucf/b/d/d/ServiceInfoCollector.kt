/*
 * Turns incoming service-info events into updates of a shared state flow. On success it runs the
 * manager's service-info request and then publishes Success(Unit). Failures and progress are
 * copied across, and loading leaves the state unchanged.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.core.model.ServiceInfo
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class ServiceInfoCollector(
    private val enabled: ServiceInfoManager,
    private val flow: MutableStateFlow<DeviceAdminEvents<Unit, ServiceInfo?>>
) : FlowCollector<DeviceAdminEvents<Unit, ServiceInfo>> {

    override suspend fun emit(value: DeviceAdminEvents<Unit, ServiceInfo>) {
        when(value) {
            is DeviceAdminEvents.Success -> {
                // execute() finishes before the state changes, so observers see Success only after
                // the request returns; the ServiceInfo in the event is not stored.
                enabled.serviceInfoRequest.execute().apply {
                    flow.update { DeviceAdminEvents.Success(Unit) }
                }
            }
            is DeviceAdminEvents.Failure -> {
                value.error()
                flow.update { DeviceAdminEvents.Failure(value.error()) }
            }
            is DeviceAdminEvents.Progress -> flow.update { DeviceAdminEvents.Progress(value.progress()) }
            is DeviceAdminEvents.Loading -> {}
        }
    }
}
