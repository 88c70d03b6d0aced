package com.telteno.ucf.smsprotection.usecase

import com.telteno.ucf.pedestal.domain.FlowUseCase
import com.telteno.ucf.smsprotection.internal.provider.SmsProtectionProvider
import com.telteno.ucf.smsprotection.request.SmsProtectionRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * UseCase that passes an SmsProtectionRequest to the provider.
 * 
 * Responsibilities:
 * - Extract SmsProtectionRequest from input
 * - Call provider.execute() with the request's id and action
 * - Return the provider's Flow
 */
class ExecuteRequestUseCase(
    private val provider: SmsProtectionProvider,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase(dispatcher) {

    override fun buildFlow(request: Any): Flow<*> {
        // An unchecked cast: a request of any other type throws ClassCastException before the
        // provider is called.
        val request = request as SmsProtectionRequest
        
        // Only storedId and action are passed on, so any other field of the request never reaches
        // the provider.
        val storedId = request.storedId
        val action = request.action
        
        // Delegate to the provider
        return provider.execute(storedId, action)
    }
}
