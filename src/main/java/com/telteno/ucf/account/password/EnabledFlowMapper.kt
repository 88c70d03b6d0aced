/*
 * Builds the flow for checking a password on an active session: an empty password yields a single
 * EmptyPassword failure, and any other password is handed to enabledCollector, which emits into
 * this flow.
 */
package com.telteno.ucf.account.password

import com.telteno.ucf.account.domain.error.password.PasswordCheckError
import com.telteno.ucf.account.session.SessionState
import com.telteno.ucf.pedestal.interfaces.result.ActionResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal class EnabledFlowMapper(
    private val password: String,
    private val receiver: PasswordRepository
) : (SessionState.Active) -> Flow<ActionResult<Int, PasswordCheckError>> {
    override fun invoke(
        request: SessionState.Active
    ): Flow<ActionResult<Int, PasswordCheckError>> =
        if (password.isEmpty()) flowOf(
            ActionResult.Failure(PasswordCheckError.EmptyPassword)
        ) else {
            // Because flow is cold, enabledCollector runs again on each collection.
            flow {
                enabledCollector(receiver, password)
            }
        }
}
