/*
 * Exposes the category's alerts() stream as a parameterless flow use case, passing the dispatcher
 * on to the FlowUseCase base.
 */
package com.telteno.ucf.domain.s

import com.telteno.ucf.interfaces.AccountBehaviorAlertCategory
import com.telteno.ucf.pedestal.c.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher

class AlertCategoriesFlowUseCase(
    private val category: AccountBehaviorAlertCategory,
    dispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Any?>(dispatcher) {
    override fun createFlow(parameter: Unit) = category.alerts()
}
