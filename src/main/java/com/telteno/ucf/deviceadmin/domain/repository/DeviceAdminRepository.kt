package com.telteno.ucf.deviceadmin.domain.repository

import com.telteno.ucf.deviceadmin.data.store.DeviceAdminStore
import com.telteno.ucf.deviceadmin.failure.DeviceAdminError
import com.telteno.ucf.deviceadmin.model.DeviceAdminPolicy
import com.telteno.ucf.deviceadmin.request.DeviceAdminRequests
import com.telteno.ucf.pedestal.core.executor.DeviceAdminPedestal
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Exposes device admin policies.
 */
class DeviceAdminRepository private constructor(
    private val store: DeviceAdminStore,
    private val pedestal: DeviceAdminPedestal,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Returns the policies read from the [DeviceAdminStore], run through the [DeviceAdminPedestal] on [dispatcher].
     *
     * Policies are loaded from the device admin store to return typed objects.
     */
    suspend fun load(rawPolicies: String? = null): DeviceAdminEvents<List<DeviceAdminPolicy>, DeviceAdminError> =
        withContext(dispatcher) {
            // The store call runs inside the pedestal's execute block, so its outcome is wrapped
            // in DeviceAdminEvents rather than thrown; the whole call runs on dispatcher,
            // Dispatchers.IO unless another is passed. A null rawPolicies is passed through
            // unchanged.
            pedestal.execute(DeviceAdminRequests.Query()) { store.disable(rawPolicies) }
        }

    /**
     * The constructor is private, so instances come only from code inside this class or its
     * companion.
     */
    private companion object
}
