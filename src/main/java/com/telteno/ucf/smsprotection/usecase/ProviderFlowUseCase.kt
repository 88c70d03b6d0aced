package com.telteno.ucf.smsprotection.usecase

import com.telteno.ucf.pedestal.domain.FlowUseCase
import com.telteno.ucf.smsprotection.internal.provider.SmsProtectionProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * UseCase for requests without input data.
 * 
 * Similar to ExecuteRequestUseCase but takes no specific action.
 * 
 * Responsibilities:
 * - Validate the request type (Unit)
 * - Call provider.run()
 * - Return the provider's Flow
 */
class ProviderFlowUseCase(
    private val provider: SmsProtectionProvider,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase(dispatcher) {

    override fun buildFlow(request: Any): Flow<*> {
        // The cast only checks that the caller passed Unit, and throws ClassCastException
        // otherwise; the value itself is never used.
        val request = request as Unit
        return provider.run()
    }
}
