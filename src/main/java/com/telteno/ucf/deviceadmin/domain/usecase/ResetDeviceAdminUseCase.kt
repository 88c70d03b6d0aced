/*
 * Resets device admin through the controller, with the call wrapped in the host's execute call
 * under a Reset request and run on the given dispatcher.
 */
package com.telteno.ucf.deviceadmin.domain.usecase

import com.telteno.ucf.deviceadmin.data.controller.DeviceAdminController
import com.telteno.ucf.deviceadmin.error.DeviceAdminInfo
import com.telteno.ucf.deviceadmin.request.DeviceAdminRequest
import com.telteno.ucf.pedestal.core.host.PedestalHost
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class ResetDeviceAdminUseCase(
    private val controller: DeviceAdminController,
    private val host: PedestalHost,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    public suspend fun reset(): DeviceAdminEvents<Unit, DeviceAdminInfo> =
        withContext(dispatcher) {
            // A new Reset request is made for each call, and the host's execute result is returned
            // as is.
            host.execute(DeviceAdminRequest.Reset()) {
                controller.reset()
            }
        }

    private companion object
}
