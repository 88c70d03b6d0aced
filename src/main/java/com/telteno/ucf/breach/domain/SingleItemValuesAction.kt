/*
 * Archives one breach by wrapping its id in a one-element list for the repository method that
 * ArchiveMultipleBreachesUseCase also calls. The deprecation warning steers callers to that class.
 */
package com.telteno.ucf.breach.domain

import com.telteno.ucf.breach.data.BreachRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

@Deprecated(
    message = "Use ArchiveMultipleBreachesUseCase instead for faster execution",
    level = DeprecationLevel.WARNING
)
internal class SingleItemValuesAction(
    private val source: BreachRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : FlowUseCase<String, Unit>(dispatcher) {

    /**
     * For the input "a", this calls archiveBreaches(listOf("a")).
     */
    override fun createFlow(input: String): Flow<Unit> {
        return source.archiveBreaches(listOf(input))
    }

}
