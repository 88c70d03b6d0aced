/*
 * Exposes the repository's settings stream as a flow use case that needs no input, so callers pass
 * Unit; the dispatcher, IO by default, goes to the FlowUseCase base.
 */
package com.telteno.ucf.instantmessageprotection.domain.usecase

import com.telteno.ucf.instantmessageprotection.domain.repository.ProtectionRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class CallbackSettingFlow(
    private val receiver: ProtectionRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<Unit, Any?>(dispatcher) {
    override fun createFlow(p: Unit): Flow<Any?> {
        return receiver.observeSettings()
    }
}
