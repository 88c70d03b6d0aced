package com.telteno.ucf.vault.manager

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a loading state, requests the service status and emits the
 * resulting state, with failures mapped by [ServiceStatusErrorMapper].
 */
private class ServiceStatusBlock(
    private val r: VaultManager,
    private val serviceName: String,
) {
    suspend operator fun invoke(collector: FlowCollector<DeviceAdminEvents<Any?, Any?>>) {
        // Enabled is emitted first as the loading state, before any request is made.
        collector.emit(DeviceAdminEvents.Enabled())
        // runCatching also catches CancellationException, so cancellation during the request is
        // mapped like any other failure.
        val fromManager = runCatching {
            DeviceAdminEvents.Loaded(
                r.withSession(ServiceRequestAction(serviceName)::invoke),
            )
        }
        collector.emit(
            r.toUiState(fromManager, errorMapper = ServiceStatusErrorMapper),
        )
    }
}
