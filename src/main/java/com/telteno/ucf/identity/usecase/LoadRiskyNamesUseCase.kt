/*
 * Emits NameRepository's risky names as one successful Outcome, on Dispatchers.Main by default.
 */
package com.telteno.ucf.identity.usecase

import com.common.data.repository.NameRepository
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoadRiskyNamesUseCase(
    private val repository: NameRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : FlowUseCase<Unit, Outcome<List<KeyValueItem>, *>>(dispatcher) {

    /**
     * Emits the loaded names wrapped as a success.
     */
    override fun execute(input: Unit): Flow<Outcome<List<KeyValueItem>, *>> = flow {
        // The load runs inside the flow builder, so it repeats on every collection, and anything
        // it throws reaches the collector instead of becoming an Outcome.
        emit(Outcome.Success(repository.loadRiskyNames()))
    }
}
