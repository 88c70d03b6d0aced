/*
 * Unarchives one breach by wrapping its id in a one-element list for the same repository method
 * that ListAction uses. The deprecation warning points callers to a list-based form.
 */
package com.telteno.ucf.breach.domain

import com.telteno.ucf.breach.data.BreachRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

@Deprecated(
    message = "Use UnarchiveMultipleBreachesUseCase instead for better performance",
    level = DeprecationLevel.WARNING
)
internal class SingleItemListAction(
    private val source: BreachRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : FlowUseCase<String, Unit>(dispatcher) {

    /**
     * For the input "a", this calls unarchiveBreaches(listOf("a")).
     */
    override fun createFlow(input: String): Flow<Unit> {
        return source.unarchiveBreaches(listOf(input))
    }

}
