/*
 * Applies one BreachUpdate through the repository's update call and returns the resulting Unit
 * flow unchanged. The dispatcher, IO by default, is handed to the FlowUseCase base.
 */
package com.telteno.ucf.breach.domain

import com.telteno.ucf.breach.data.BreachRepository
import com.telteno.ucf.breach.data.BreachUpdate
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

internal class OnValueAction(
    private val source: BreachRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,

    ) : FlowUseCase<BreachUpdate, Unit>(dispatcher) {

    override fun createFlow(input: BreachUpdate): Flow<Unit> {
        return source.update(input)
    }

}
