/*
 * Turns the repository's status stream into a stream of open actions keyed by ActionType. Each
 * emission is wrapped in Outcome.Success, so collectors get a fresh map whenever the status flow
 * emits.
 */
package com.telteno.ucf.breach.domain

import com.telteno.ucf.breach.data.BreachRepository
import com.telteno.ucf.breach.data.model.ActionState
import com.telteno.ucf.breach.data.model.ActionType
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class StatusAction(
    private val source: BreachRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : FlowUseCase<Unit, Outcome.Success<Map<ActionType, ActionState>>>(dispatcher) {

    override fun createFlow(input: Unit): Flow<Outcome.Success<Map<ActionType, ActionState>>> {
        val flow = source.observeStatus()
        // A null anywhere along the status, summary, openActions chain gives an empty map, so this
        // mapping never turns a missing value into a failure.
        return flow.map { status ->
            //fetch the openActions and emit them, empty when there is no status
            Outcome.Success(status?.summary()?.openActions() ?: emptyMap())
        }
    }

}
