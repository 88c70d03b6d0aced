/*
 * Turns the repository's family-group LiveData into a Flow whose upstream runs on the given
 * dispatcher.
 */
package com.telteno.ucf.domain.account

import androidx.lifecycle.asFlow
import com.telteno.ucf.pedestal.interfaces.AccountRepository
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** Follows the account's family group, delivered on [dispatcher]. */
class AccountMonitor(
    private val repository: AccountRepository,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * flowOn moves only the upstream LiveData collection; the collector keeps its own context.
     */
    fun observe(): Flow<FreaGroupData> = repository.freaGroupData().asFlow().flowOn(dispatcher)
}
