/*
 * Runs an SmsProtectionCommand by casting the untyped request and returning the Flow from the
 * provider's handle method; the base class gets the dispatcher, which is IO by default.
 */
package com.telteno.ucf.smsprotection.usecase

import com.telteno.ucf.pedestal.domain.FlowUseCase
import com.telteno.ucf.smsprotection.internal.provider.SmsProtectionProvider
import com.telteno.ucf.smsprotection.request.SmsProtectionCommand
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * UseCase that passes an SmsProtectionCommand to the provider and returns its Flow.
 */
class ExecuteCommandUseCase(
    private val provider: SmsProtectionProvider,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase(dispatcher) {

    override fun buildFlow(request: Any): Flow<*> {
        // Any other request type throws ClassCastException here, before the provider is called.
        val command = request as SmsProtectionCommand
        return provider.handle(command)
    }
}
