/*
 * Runs one account action as a flow. It emits Loading first and then takes the mutex owned by
 * outer, so calls that share that mutex run one at a time. While holding the lock it checks the
 * login, asks the service about the id, runs AccountOperation when the reply is true, and maps the
 * outcome to a ResultState.
 */
package com.telteno.ucf.account.repository

import com.telteno.ucf.account.domain.model.AccountConfig
import com.telteno.ucf.account.domain.model.error.AccountError
import com.telteno.ucf.account.domain.model.error.exception.NotLoggedInException
import com.telteno.ucf.account.operation.AccountOperation
import com.telteno.ucf.pedestal.interfaces.state.ResultState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

internal class PerformActionBlock(
    private val outer: AccountRepository,
    private val repository: AccountRepository,
    private val config: AccountConfig,
    private val id: String
) {
    suspend operator fun invoke(collector: FlowCollector<ResultState<Unit>>) {
        collector.emit(ResultState.Loading())

        // The action runs and its outcome is mapped while the lock is held; the state is emitted afterwards.
        val state = outer.mutex.withLock {
            val result = runCatching {
                if (!repository.isLoggedIn()) {
                    // runCatching captures this as a failure instead of letting it escape the
                    // flow.
                    throw NotLoggedInException()
                }
                // A reply that is not a Boolean makes the cast throw, and runCatching captures
                // that as a failure too.
                if (!(repository.withApi { HomeActionBlock(id).invoke(this) } as Boolean)) {
                    ResultState.Failure(AccountError.Unauthorized)
                } else {
                    // Reached only when the reply is true.
                    AccountOperation(config).execute(id)
                    ResultState.Success(Unit)
                }
            }
            with(repository) {
                result.toResultState(
                    userNotFoundError = AccountError.Session.UserNotFound,
                    notLoggedInError = AccountError.Session.NotLoggedIn,
                    errorMapper = ErrorToResultMapper
                )
            }
        }
        collector.emit(state)
    }
}
