/*
 * Exposes the repository's progressMap flow and wraps each emitted map of Long keys to
 * ScanProgress in FlowState.Value. The dispatcher is only handed to FlowUseCase.
 */
package com.telteno.ucf.e.d

import com.telteno.ucf.e.a.ScanRepository
import com.telteno.ucf.e.a.d.ScanProgress
import com.telteno.ucf.pedestal.c.FlowUseCase
import com.telteno.ucf.pedestal.interfaces.g.FlowState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SplitScreenUseCase(
    private val repository: ScanRepository,
    dispatcher: CoroutineDispatcher
) :
    FlowUseCase<Unit, FlowState.Value<Map<Long, ScanProgress>>>(dispatcher) {

    override fun execute(params: Unit): Flow<FlowState.Value<Map<Long, ScanProgress>>> {
        // Each upstream map produces exactly one wrapped value, with no filtering.
        return repository.progressMap.map { FlowState.Value(it) }
    }
}
