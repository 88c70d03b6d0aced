/*
 * A flow use case keyed by a String: createFlow passes that string unchanged to the category's
 * hackedAccountsFor and returns the resulting flow.
 */
package com.telteno.ucf.domain.s

import com.telteno.ucf.interfaces.AccountBehaviorAlertCategory
import com.telteno.ucf.pedestal.c.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher

class AlertCategoryFlowUseCase(
    private val category: AccountBehaviorAlertCategory,
    dispatcher: CoroutineDispatcher,
) : FlowUseCase<String, Any?>(dispatcher) {
    override fun createFlow(parameter: String) = category.hackedAccountsFor(parameter)
}
