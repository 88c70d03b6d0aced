/*
 * Exposes the shared smart task list as a flow of results.
 */
package com.telteno.ucf.smarttask.interfaces

import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.smarttask.SmartTask
import com.telteno.ucf.smarttask.SmartTaskStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The listed smart tasks, again on every change.
 */
class ObserveSmartTaskListUseCase(private val store: SmartTaskStore = SmartTaskStore) {

    /**
     * Every list is wrapped as Success, so no failure is emitted; collection starts with the
     * current list.
     */
    operator fun invoke(params: Unit): Flow<UseCaseResult<List<SmartTask>>> =
        store.tasks.map { UseCaseResult.Success(it) }
}
