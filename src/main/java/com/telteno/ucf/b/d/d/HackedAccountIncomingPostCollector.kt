/*
 * Mirrors alert-category load events into a shared MutableStateFlow, so observers see only the
 * latest state rather than every event. Loaded and Retry overwrite the state at once, Requested is
 * written only after the shared alert request finishes, and Done leaves the state as it was.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.alerts.model.AlertCategory
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

private class HackedAccountIncomingPostCollector(
    private val alerts: AccountBehaviorAlerts,
    private val flow: MutableStateFlow<DeviceAdminEvents<Unit, AlertCategory>>
) :
    FlowCollector<DeviceAdminEvents<Unit, AlertCategory>> {

    override suspend fun emit(value: DeviceAdminEvents<Unit, AlertCategory>) {
        when (value) {
            is DeviceAdminEvents.Loaded -> {
                value.data.let { aCategories ->
                    flow.update { DeviceAdminEvents.Loaded(aCategories) }
                }
            }
            is DeviceAdminEvents.Requested -> {
                // Waits for the request to finish, then publishes completion to the state.
                val alertCategoryRequest = alerts.alertRequest
                alertCategoryRequest.awaitResult()
                // Until awaitResult returns, the previous state stays visible, and update then
                // ignores it and writes a fresh Requested.
                flow.update { DeviceAdminEvents.Requested(Unit) }
            }
            is DeviceAdminEvents.Retry -> {
                flow.update { DeviceAdminEvents.Retry(value.error) }
            }
            is DeviceAdminEvents.Done -> Unit
        }
    }
}
