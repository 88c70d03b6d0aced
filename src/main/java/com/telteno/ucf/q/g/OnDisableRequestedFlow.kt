package com.telteno.ucf.q.g

import com.backend.api.error.ApiException
import com.telteno.ucf.core.model.account.PasswordChangeHandler
import com.telteno.ucf.core.model.account.error.OperationType
import com.telteno.ucf.core.request.DeviceAdminHandler
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex

/**
 * Emits [DeviceAdminEvents.Loading] immediately, then, while holding the mutex of [receiver],
 * runs [DeviceAdminHandler.execute], hands its response to [sender] and maps the outcome
 * through [AccountRepository.mapResult]. The mutex is released before the mapped state is emitted.
 */
internal class OnDisableRequestedFlow(
    private val receiver: AccountRepository,
    private val passwordChanged: PasswordChangeHandler,
    private val sender: AccountRepository
) {

    /**
     * Loading is emitted before waiting on the mutex, so collectors see progress even while
     * another operation holds the lock.
     */
    suspend fun collect(collector: FlowCollector<DeviceAdminEvents<*, *>>) {
        collector.emit(DeviceAdminEvents.Loading<Unit>())
        val mutex: Mutex = AccountRepository.mutexOf(receiver)
        // Serializes this request with other operations sharing the mutex of receiver; the lock
        // covers the request and the result mapping only.
        mutex.lock(null)
        val state = try {
            // Any throwable, including a rethrown ApiException, becomes a failed Result so
            // mapResult decides the reported state.
            val result = runCatching {
                try {
                    AccountRepository.handleResponse(
                        sender,
                        DeviceAdminHandler(passwordChanged).execute(),
                    )
                    DeviceAdminEvents.Success(Unit)
                } catch (error: ApiException) {
                    // An unauthorized response ends the session; the error is still reported as a failure
                    if (error.code == "unauthorized") {
                        AccountRepository.sessionOf(sender).onUnauthorized()
                    }
                    throw error
                }
            }
            AccountRepository.mapResult(
                sender,
                result,
                null,
                OperationType.Account.Update,
                null,
                DisableRequestErrorMapper,
                5,
            ) as DeviceAdminEvents<*, *>
        } finally {
            // Unlocked in finally so a throw from mapResult or the cast cannot leave the mutex
            // held.
            mutex.unlock(null)
        }
        // Emitted after unlocking, so a slow collector never blocks other operations waiting on
        // the mutex.
        collector.emit(state)
    }
}
