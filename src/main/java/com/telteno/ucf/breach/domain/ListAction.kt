/*
 * Unarchives every breach whose id is in the input list through one repository call and returns
 * its Unit flow. SingleItemListAction wraps single ids into this same repository method.
 */
package com.telteno.ucf.breach.domain

import com.telteno.ucf.breach.data.BreachRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

internal class ListAction(
    private val source: BreachRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,

    ) : FlowUseCase<List<String>, Unit>(dispatcher) {

    override fun createFlow(input: List<String>): Flow<Unit> {
        return source.unarchiveBreaches(input)
    }

}
