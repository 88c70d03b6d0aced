/*
 * Asks the push interface to unregister and maps each emitted outcome through toResult, giving the
 * same Result shape that token registration returns.
 */
package com.telteno.ucf.domain.token

import com.telteno.ucf.interfaces.AccountBehaviorAlertCategory
import com.telteno.ucf.interfaces.AccountBehaviorAlertCategoryHackedAccountIncomingPost
import com.telteno.ucf.pedestal.interfaces.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Removes the push registration from the backend. */
class UnregisterTokenUseCase(private val push: AccountBehaviorAlertCategory) {
    fun execute(input: Unit): Flow<Result<String, AccountBehaviorAlertCategoryHackedAccountIncomingPost>> =
        push.unregister().map { it.toResult() }
}
