/*
 * Exposes the repository's account list for one string input as a flow of BreachAccount lists,
 * handing the dispatcher (IO unless a caller passes another) to the FlowUseCase base.
 */
package com.telteno.ucf.breach.domain

import com.telteno.ucf.breach.data.BreachRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

internal class AccountsAction (
    private val source: BreachRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,

    ) : FlowUseCase<String, List<BreachAccount>>(dispatcher) {

    /**
     * The repository flow is returned unchanged, so any emission, empty list or error reaches the
     * collector as the repository produces it.
     */
    override fun createFlow(input: String): Flow<List<BreachAccount>> {
        return source.getAccounts(input)
    }

}
