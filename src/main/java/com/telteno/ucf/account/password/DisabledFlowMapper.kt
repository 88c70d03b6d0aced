/*
 * Builds the flow for changing a password on an active session. Identical current and new
 * passwords give one PasswordsMustDiffer failure at once. Otherwise the flow emits Loading, then
 * one result from a change run under the repository's mutex. That result is turned into an
 * ActionResult by toActionResult, given three fixed errors and ErrorMessageMapper.
 */
package com.telteno.ucf.account.password

import com.telteno.ucf.account.domain.error.password.ChangePasswordError
import com.telteno.ucf.account.domain.error.password.exception.AccountUnavailableException
import com.telteno.ucf.account.session.SessionState
import com.telteno.ucf.pedestal.interfaces.result.ActionResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.withLock

internal class DisabledFlowMapper(
    private val currentPassword: String,
    private val newPassword: String,
    private val receiver: PasswordRepository
) : (SessionState.Active) -> Flow<ActionResult<String, ChangePasswordError>> {
    override fun invoke(
        request: SessionState.Active
    ): Flow<ActionResult<String, ChangePasswordError>> =
        if (currentPassword == newPassword) flowOf(
            ActionResult.Failure(ChangePasswordError.PasswordsMustDiffer)
        ) else flow {
            emit(ActionResult.Loading())
            // The lock is released before the result is emitted.
            val result = receiver.mutex.withLock {
                with(receiver) {
                    // A throw anywhere in this block, including the availability check below, ends
                    // up as a failure result rather than escaping the flow.
                    runCatching {
                        receiver.awaitReady()
                        // The value is used only for the check; an unavailable account stops the
                        // block before the client call.
                        receiver.isAccountAvailable().also { available ->
                            if (!available) {
                                throw AccountUnavailableException()
                            }
                        }
                        val changed = receiver.executeWithClient { client ->
                            client
                                .accountApi()
                                .changePassword(currentPassword, newPassword)
                        }
                        // This runs only after changePassword returned without throwing, so a
                        // failed change leaves the cache as it was.
                        receiver.sessionCache.invalidate()
                        ActionResult.Success(changed)
                    }.toActionResult(
                        ChangePasswordError.Network.Offline,
                        ChangePasswordError.Account.UserNotFound,
                        ChangePasswordError.Account.NotLoggedIn,
                        ErrorMessageMapper
                    )
                }
            }
            emit(result)
        }
}
