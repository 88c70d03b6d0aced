/*
 * Takes a one-off snapshot of the account's family-group LiveData value on the given dispatcher.
 */
package com.telteno.ucf.domain.account

import com.telteno.ucf.pedestal.interfaces.AccountRepository
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Reads the account's family group on [dispatcher]. */
class AccountSyncer(
    private val repository: AccountRepository,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Reads the LiveData's current value without observing it, so this is null while no value has
     * been set.
     */
    suspend fun groupData(): FreaGroupData? = withContext(dispatcher) {
        repository.freaGroupData().value
    }
}
