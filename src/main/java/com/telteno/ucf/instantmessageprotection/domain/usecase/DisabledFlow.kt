/*
 * Exposes the repository's disabled-state stream as an input-free flow use case; callers pass
 * Unit, and the dispatcher, IO by default, goes to the FlowUseCase base.
 */
package com.telteno.ucf.instantmessageprotection.domain.usecase

import com.telteno.ucf.instantmessageprotection.domain.repository.ProtectionRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class DisabledFlow(
    private val receiver: ProtectionRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<Unit, Unit>(dispatcher) {
    override fun createFlow(p: Unit): Flow<Unit?> {
        return receiver.observeDisabled()
    }
}
