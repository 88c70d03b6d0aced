/*
 * Reads the device admin status off the caller's thread by handing an enabled-state request and a
 * store read to the pedestal, returning its events unchanged.
 */
package com.telteno.ucf.deviceadmin.domain.repository

import com.telteno.ucf.deviceadmin.data.store.DeviceAdminStore
import com.telteno.ucf.deviceadmin.failure.DeviceAdminError
import com.telteno.ucf.deviceadmin.model.DeviceAdminStatus
import com.telteno.ucf.deviceadmin.request.DeviceAdminRequests
import com.telteno.ucf.pedestal.core.executor.DeviceAdminPedestal
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceAdminRefresher private constructor(
    private val store: DeviceAdminStore,
    private val pedestal: DeviceAdminPedestal,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Runs on dispatcher, which defaults to Dispatchers.IO.
     */
    suspend fun refresh(): DeviceAdminEvents<DeviceAdminStatus, DeviceAdminError> = withContext(dispatcher) {
        // The store read is passed as a lambda, so the pedestal decides when it is invoked.
        pedestal.execute(DeviceAdminRequests.EnabledQuery()) { store.loadStatus() }
    }

    private companion object
}
