/*
 * Exposes the repository's observed values as a flow source use case and hands the dispatcher, IO
 * by default, to the base class.
 */
package com.telteno.ucf.smsprotection.d.e

import com.telteno.ucf.smsprotection.internal.repository.SmsProtectionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class AdminValuesSource(
    private val manager: SmsProtectionRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : com.telteno.ucf.pedestal.usecase.FlowSourceUseCase<Unit>(dispatcher) {
    /**
     * The Unit input is ignored and the repository flow is returned as is.
     */
    override fun createFlow(input: Unit): Flow<*> {
        return manager.observeValues()
    }
}
