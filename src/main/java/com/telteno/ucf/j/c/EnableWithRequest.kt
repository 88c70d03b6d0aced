/*
 * Sends a DeviceAdminRequest's policy, reason and deadline to the repository's enable call and
 * returns its result from observe.
 */
package com.telteno.ucf.j.c

import com.telteno.ucf.j.a.DeviceAdminRequest
import com.telteno.ucf.j.d.DeviceAdminRepository
import com.telteno.ucf.pedestal.c.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class EnableWithRequest(
    private val repository: DeviceAdminRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<DeviceAdminRequest, DeviceAdminRequest>(dispatcher) {

    /**
     * The fields are passed by position, so their order must match the parameters of enableWith.
     */
    override fun observe(requested: DeviceAdminRequest) = repository.enableWith(
        requested.policy,
        requested.reason,
        requested.deadline
    )
}
