/*
 * Wraps repository.observeEnabled() in a FlowUseCase with Unit input and DeviceAdminRequest
 * output, given a dispatcher that defaults to Dispatchers.IO.
 */
package com.telteno.ucf.j.c

import com.telteno.ucf.j.a.DeviceAdminRequest
import com.telteno.ucf.j.d.DeviceAdminRepository
import com.telteno.ucf.pedestal.c.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ObserveEnabled(
    private val repository: DeviceAdminRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<Unit, DeviceAdminRequest>(dispatcher) {

    /**
     * The Unit argument carries no data and is ignored.
     */
    override fun observe(requested: Unit) = repository.observeEnabled()
}
