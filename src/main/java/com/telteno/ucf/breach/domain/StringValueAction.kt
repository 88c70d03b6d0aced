/*
 * Asks the repository for an Int count tied to the given string and returns that flow as is. IO is
 * the default dispatcher handed to the base.
 */
package com.telteno.ucf.breach.domain

import com.telteno.ucf.breach.data.BreachRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

internal class StringValueAction(
    private val source: BreachRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,

    ) : FlowUseCase<String, Int>(dispatcher) {

    override fun createFlow(input: String): Flow<Int> {
        return source.getCount(input)
    }

}
