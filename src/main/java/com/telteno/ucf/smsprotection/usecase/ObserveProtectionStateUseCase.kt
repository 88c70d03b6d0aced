package com.telteno.ucf.smsprotection.usecase

import com.telteno.ucf.pedestal.domain.ObserveUseCase
import com.telteno.ucf.smsprotection.SmsProtectionAccessor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * UseCase that provides Flow<SdkEvent.Payload<out SmsProtectionResult>> for observation.
 * 
 * Responsibilities:
 * - Wrap each SmsProtectionResult from SmsProtectionAccessor in SdkEvent.Payload
 */
class ObserveProtectionStateUseCase(
    private val source: SmsProtectionAccessor,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ObserveUseCase(dispatcher) {

    override fun execute(request: Any): Flow<*> {
        // Only Unit is accepted. Each collector of the returned flow starts its own collection of
        // source.observe().
        val request = request as Unit
        return MappedFlow(source.observe())
    }
}
