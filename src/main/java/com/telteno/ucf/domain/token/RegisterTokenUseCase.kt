/*
 * Passes the token to the push interface and maps each outcome it emits through toResult, so
 * Loading arrives as Pending and Error as Cancelled.
 */
package com.telteno.ucf.domain.token

import com.telteno.ucf.interfaces.AccountBehaviorAlertCategory
import com.telteno.ucf.interfaces.AccountBehaviorAlertCategoryHackedAccountIncomingPost
import com.telteno.ucf.pedestal.interfaces.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Registers the push token with the backend. */
class RegisterTokenUseCase(private val push: AccountBehaviorAlertCategory) {
    fun execute(token: String): Flow<Result<String, AccountBehaviorAlertCategoryHackedAccountIncomingPost>> =
        push.register(token).map { it.toResult() }
}
