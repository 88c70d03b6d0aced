/*
 * Collects results into a shared state flow, so it can serve as the final collector of a result
 * flow, and emit simply delegates to update. Before a success is written, the repository's
 * follow-up flow is collected to its end and its value is dropped. If that flow is empty, last()
 * throws NoSuchElementException and the state is left unchanged.
 */
package com.telteno.ucf.h.c

import com.telteno.ucf.backend.model.BackendError
import com.telteno.ucf.pedestal.interfaces.result.ActionResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.last

internal class StateEmitter<T>(
    private val owner: BackendRepository,
    private val target: MutableStateFlow<ActionResult<String, BackendError>>
) : FlowCollector<ActionResult<String, BackendError>> {

    override suspend fun emit(value: ActionResult<String, BackendError>) {
        update(value)
    }

    suspend fun update(result: ActionResult<String, BackendError>) {
        when (result) {
            // A successful result is published only after the follow-up flow has completed
            is ActionResult.Success -> owner.followUp().last()
            else -> {}
        }
        target.value = result
    }
}
