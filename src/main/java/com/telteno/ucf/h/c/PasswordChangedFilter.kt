package com.telteno.ucf.h.c

import com.telteno.ucf.pedestal.interfaces.result.ActionResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits every result to the downstream collector and keeps going
 * while the result is still in progress.
 */
internal class PasswordChangedFilter : suspend (FlowCollector<ActionResult<*, *>>, ActionResult<*, *>) -> Boolean {
    override suspend fun invoke(collector: FlowCollector<ActionResult<*, *>>, receiver: ActionResult<*, *>): Boolean {
        // Like EnabledFilter, the result that makes this return false has already been emitted
        // once.
        collector.emit(receiver)
        return receiver is ActionResult.InProgress
    }
}
