/*
 * Fetches the device admin state by passing a controller lambda to the host's execute call,
 * switched onto the given dispatcher.
 */
package com.telteno.ucf.deviceadmin.domain.usecase

import com.telteno.ucf.deviceadmin.data.controller.DeviceAdminController
import com.telteno.ucf.deviceadmin.error.DeviceAdminInfo
import com.telteno.ucf.deviceadmin.model.DeviceAdminState
import com.telteno.ucf.deviceadmin.request.DeviceAdminRequest
import com.telteno.ucf.pedestal.core.host.PedestalHost
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class GetDeviceAdminStateUseCase(
    private val controller: DeviceAdminController,
    private val host: PedestalHost,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    public suspend fun getState(): DeviceAdminEvents<DeviceAdminState, DeviceAdminInfo> =
        withContext(dispatcher) {
            // Each call builds a fresh GetState request; the host receives it with the controller
            // lambda, and whatever execute returns, typed over DeviceAdminState and
            // DeviceAdminInfo, is returned unchanged.
            host.execute(DeviceAdminRequest.GetState()) {
                controller.getState()
            }
        }

    private companion object
}
