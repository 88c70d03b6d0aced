/*
 * Turns a ProtectionRequest into the repository's observeRequest stream, exposed through the
 * FlowUseCase base, which receives the dispatcher, IO by default.
 */
package com.telteno.ucf.instantmessageprotection.domain.usecase

import com.telteno.ucf.instantmessageprotection.domain.model.ProtectionRequest
import com.telteno.ucf.instantmessageprotection.domain.repository.ProtectionRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class CallbackFlow(
    private val receiver: ProtectionRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<ProtectionRequest, Any?>(dispatcher) {
    /**
     * The request is passed straight through; no values are transformed, filtered or caught here.
     */
    override fun createFlow(p: ProtectionRequest): Flow<Any?> {
        return receiver.observeRequest(p)
    }
}
