/*
 * Turns the manager's enabled-state flow into a flow of Outcome values and hands the dispatcher,
 * IO by default, to the base class.
 */
package com.telteno.ucf.smsprotection.d.e

import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import com.telteno.ucf.smsprotection.manager.SmsProtectionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class DisableStateUseCase(
    private val manager: SmsProtectionManager,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : com.telteno.ucf.pedestal.usecase.FlowUseCase<Unit, Outcome<Boolean, Nothing>>(dispatcher) {
    override fun execute(input: Unit): Flow<Outcome<Boolean, Nothing>> {
        // Every value is emitted as a Success, and the Nothing error type means this flow cannot
        // produce any failure outcome.
        return manager.observeEnabled().let { upstream -> DisableStateFlow(upstream) }
    }

    companion object
}
