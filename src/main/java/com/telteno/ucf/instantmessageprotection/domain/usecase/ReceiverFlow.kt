/*
 * Maps a ProtectionEntry to the repository's observeEntry stream as a flow use case, using the
 * same input type as BackActionFlow but a different repository call.
 */
package com.telteno.ucf.instantmessageprotection.domain.usecase

import com.telteno.ucf.instantmessageprotection.domain.model.ProtectionEntry
import com.telteno.ucf.instantmessageprotection.domain.repository.ProtectionRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class ReceiverFlow(
    private val receiver: ProtectionRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<ProtectionEntry, Any?>(dispatcher) {
    /**
     * Passes the entry through unchanged and returns the repository flow as is.
     */
    override fun createFlow(p: ProtectionEntry): Flow<Any?> {
        return receiver.observeEntry(p)
    }
}
