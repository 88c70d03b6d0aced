/*
 * Submits one BreachRequest through the repository and returns the resulting Unit flow as is. The
 * dispatcher defaults to IO and is passed to the FlowUseCase base.
 */
package com.telteno.ucf.breach.domain

import com.telteno.ucf.breach.data.BreachRepository
import com.telteno.ucf.breach.data.BreachRequest
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

internal class RequestAction(
    private val source: BreachRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,

    ) : FlowUseCase<BreachRequest, Unit>(dispatcher) {

    override fun createFlow(input: BreachRequest): Flow<Unit> {
        return source.submit(input)
    }

}
