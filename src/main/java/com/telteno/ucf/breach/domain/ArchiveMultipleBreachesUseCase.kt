/*
 * Archives every breach whose id is in the input list through one repository call and returns that
 * call's Unit flow. The dispatcher defaults to IO and is passed to the FlowUseCase base.
 */
package com.telteno.ucf.breach.domain

import com.telteno.ucf.breach.data.BreachRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

internal class ArchiveMultipleBreachesUseCase(
    private val source: BreachRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,

    ) : FlowUseCase<List<String>, Unit>(dispatcher) {

    /**
     * The whole list goes to the repository as given, duplicates or empty included.
     */
    override fun createFlow(input: List<String>): Flow<Unit> {
        return source.archiveBreaches(input)
    }

}
