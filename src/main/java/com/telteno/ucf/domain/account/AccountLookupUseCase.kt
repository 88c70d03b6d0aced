/*
 * Wraps the account repository's lookup as a flow use case: the request string goes unchanged to
 * lookup, and the dispatcher, Dispatchers.IO unless one is passed, goes to the FlowUseCase base.
 */
package com.telteno.ucf.domain.account

import com.telteno.ucf.pedestal.interfaces.AccountRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class AccountLookupUseCase constructor(
    private val accountRepository: AccountRepository,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<String, Any?>(
    ioDispatcher
) {
    override fun buildFlow(request: String): Flow<Any?> {
        return accountRepository.lookup(
            request
        )
    }
}
