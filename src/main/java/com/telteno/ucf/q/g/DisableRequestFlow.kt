/*
 * Emits a loading event, then, under the user controller's disable mutex, refreshes device admin
 * state, checks that disabling is allowed, refreshes the endpoint and asks the backend to disable
 * it, turning the outcome into one final event.
 */
package com.telteno.ucf.q.g

import com.backend.api.errors.ApiException
import com.telteno.ucf.app.domain.protection.result.Operation
import com.telteno.ucf.app.domain.protection.result.exceptions.DisableNotAllowedException
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

internal suspend fun FlowCollector<DeviceAdminEvents<Unit, Any?>>.collectDisableRequests(
    userController: DeviceAdminController,
    deviceAdmin: DeviceAdminController,
) {
    emit(DeviceAdminEvents.Loading())
    // The lock belongs to userController, so concurrent disable requests sharing that controller
    // run one at a time.
    val event = userController.disableMutex.withLock {
        // Thrown errors, such as DisableNotAllowedException or a rethrown ApiException, become a
        // failed result for toEvent instead of escaping to the collector.
        val result = runCatching {
            deviceAdmin.refreshState()
            if (!deviceAdmin.isDisableAllowed()) {
                throw DisableNotAllowedException()
            }
            deviceAdmin.awaitState { it }
            deviceAdmin.endpointRefresher.refresh()
            // With no stored endpoint id, the backend call is skipped and the request still
            // succeeds.
            deviceAdmin.endpointRepository.endpointId().value?.let { ucfEndpointId ->
                try {
                    deviceAdmin.apiClient.endpointService().disableEndpoint(ucfEndpointId)
                } catch (error: ApiException) {
                    // Being offline does not fail the disable request
                    if (error.code != "network_offline") {
                        throw error
                    }
                }
            }
            DeviceAdminEvents.Success(Unit)
        }
        deviceAdmin.toEvent(
            result,
            source = Operation.Source.DeviceAdmin,
            operation = Operation.Disable,
            transform = { it },
        )
    }
    // Emitting after withLock returns keeps the mutex free while the collector handles the event.
    emit(event)
}
