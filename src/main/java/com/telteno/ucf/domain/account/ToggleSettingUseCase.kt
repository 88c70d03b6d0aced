/*
 * Passes the requested Boolean to the repository's toggleSetting and returns that flow; the
 * dispatcher, Dispatchers.IO unless one is given, goes to the FlowUseCase base.
 */
package com.telteno.ucf.domain.account

import com.telteno.ucf.pedestal.interfaces.AccountRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class ToggleSettingUseCase constructor(
    private val accountRepository: AccountRepository,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
): FlowUseCase<Boolean, Unit?>(
    ioDispatcher
) {
    /**
     * Returning Flow<Unit> still satisfies the base's Flow<Unit?>, because Flow is covariant in
     * its type.
     */
    override fun buildFlow(request: Boolean): Flow<Unit> {
        return accountRepository.toggleSetting(request)
    }
}
