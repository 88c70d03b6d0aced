/*
 * Returns the vault source's current-state event flow when the source is ready, and otherwise a
 * flow that emits one NotReady failure and completes; the use case takes no real input.
 */
package com.telteno.ucf.q.e

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import com.telteno.ucf.vault.data.VaultDataSource
import com.telteno.ucf.vault.data.model.error.CurrentStateError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class CurrentStateUseCase(private val source: VaultDataSource, dispatcher: CoroutineDispatcher = Dispatchers.IO) : FlowUseCase<Unit, DeviceAdminEvents<*, *>>(dispatcher) {

    override fun execute(input: Unit): Flow<DeviceAdminEvents<*, *>> {
        // Readiness is checked at call time, so a caller holding a failure flow must call execute
        // again once the source is ready.
        return if (source.isReady())
            source.currentState()
        else
            flowOf(DeviceAdminEvents.Failure(CurrentStateError.Failure.NotReady))
    }

}
