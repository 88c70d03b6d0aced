/*
 * Passes one string to the repository's process call and returns its Unit flow unchanged. The
 * dispatcher defaults to IO and goes to the FlowUseCase base.
 */
package com.telteno.ucf.breach.domain

import com.telteno.ucf.breach.data.BreachRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

internal class StringAction(
    private val source: BreachRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,

    ) : FlowUseCase<String, Unit>(dispatcher) {

    override fun createFlow(input: String): Flow<Unit> {
        return source.process(input)
    }

}
