package com.telteno.ucf.account.password

import com.telteno.ucf.account.domain.error.password.PasswordCheckError
import com.telteno.ucf.pedestal.interfaces.result.ActionResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * Checks [password] with the account client: emits Loading, then the number of breaches in which
 * the password appears, or the error. The result is emitted after the lock is released.
 */
internal suspend fun FlowCollector<ActionResult<Int, PasswordCheckError>>.enabledCollector(
    receiver: PasswordRepository,
    password: String
) {
    emit(ActionResult.Loading())
    val result = receiver.mutex.withLock {
        with(receiver) {
            runCatching {
                receiver.awaitReady()
                val count = receiver.executeWithClient { client -> client.accountApi().checkPassword(password) }
                ActionResult.Success(count)
            }.toActionResult(
                PasswordCheckError.Network.Offline,
                PasswordCheckError.Account.UserNotFound,
                PasswordCheckError.Account.NotLoggedIn
            ) { _, exception -> PasswordCheckError.Unexpected(exception) }
        }
    }
    emit(result)
}
