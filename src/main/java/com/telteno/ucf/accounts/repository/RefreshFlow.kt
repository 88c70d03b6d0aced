package com.telteno.ucf.accounts.repository

import com.telteno.ucf.accounts.domain.items.errors.RefreshError
import com.telteno.ucf.accounts.domain.items.errors.exceptions.RefreshNotAllowedException
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock

internal fun ItemRepository.refreshFlow(): Flow<DeviceAdminEvents<Unit, RefreshError>> {
    return flow {
        emit(DeviceAdminEvents.Loading()) // Show loading progress.
        // The refresh and the mapping of its result run under the repository lock; the state is emitted after unlocking.
        val state = mutex.withLock {
            runCatching {
                // A refused refresh fails through the same mapping path as a failed refresh.
                if (!canRefresh()) throw RefreshNotAllowedException()
                // Forced, so any freshness check inside refresh is bypassed.
                refresh(force = true)
                DeviceAdminEvents.Success(Unit)
            }.toState(
                userNotFound = RefreshError.Account.UserNotFound,
                notLoggedIn = RefreshError.Account.NotLoggedIn,
                errorMapper = RefreshErrorMapper,
            )
        }
        // Emitted outside the lock so a slow collector does not hold the repository mutex.
        emit(state)
    }
}
