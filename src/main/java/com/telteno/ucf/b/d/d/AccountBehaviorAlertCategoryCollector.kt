/*
 * Forwards alert-category load events to a downstream collector, building a new event for each one
 * rather than passing it through. A Requested event suspends until the shared alert request
 * finishes before it is forwarded, and Done events are dropped.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.alerts.model.AlertCategory
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector

private class AccountBehaviorAlertCategoryCollector(
    private val alerts: AccountBehaviorAlerts,
    private val collector: FlowCollector<DeviceAdminEvents<Unit, AlertCategory>>
) : FlowCollector<DeviceAdminEvents<Unit, AlertCategory>> {

    override suspend fun emit(value: DeviceAdminEvents<Unit, AlertCategory>) {
        when (value) {
            is DeviceAdminEvents.Loaded -> {
                value.data.let { aCategories ->
                    collector.emit(DeviceAdminEvents.Loaded(aCategories))
                }
            }
            is DeviceAdminEvents.Requested -> {
                // Waits for the request to finish, then reports completion downstream.
                val alertCategoryRequest = alerts.alertRequest
                alertCategoryRequest.awaitResult()
                // The awaited result is not used, and downstream receives Requested with Unit, so
                // whoever calls emit waits here until the request completes.
                collector.emit(DeviceAdminEvents.Requested(Unit))
            }
            is DeviceAdminEvents.Retry -> {
                collector.emit(DeviceAdminEvents.Retry(value.error))
            }
            is DeviceAdminEvents.Done -> Unit
        }
    }
}
