/*
 * Carries out one device admin action by wrapping the controller's perform call in the host's
 * execute call, on the given dispatcher.
 */
package com.telteno.ucf.deviceadmin.domain.usecase

import com.telteno.ucf.deviceadmin.data.controller.DeviceAdminController
import com.telteno.ucf.deviceadmin.error.DeviceAdminInfo
import com.telteno.ucf.deviceadmin.model.DeviceAdminAction
import com.telteno.ucf.deviceadmin.request.DeviceAdminRequest
import com.telteno.ucf.pedestal.core.host.PedestalHost
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class PerformDeviceAdminActionUseCase(
    private val controller: DeviceAdminController,
    private val host: PedestalHost,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    public suspend fun perform(action: DeviceAdminAction): DeviceAdminEvents<Unit, DeviceAdminInfo> =
        withContext(dispatcher) {
            host.execute(DeviceAdminRequest.PerformAction()) {
                // The action is handed to the controller unchanged.
                controller.perform(action)
            }
        }

    private companion object
}
