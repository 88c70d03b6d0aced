/*
 * Emits each action state to the collector and returns true only for Enabled, in the same way as
 * the transformWhile step in GlobalBackActionJob.
 */
package com.telteno.ucf.connection.impl

import com.telteno.ucf.connection.model.ActionResult
import com.telteno.ucf.pedestal.interfaces.state.ActionState
import kotlinx.coroutines.flow.FlowCollector

internal class GlobalHomeActionTransform {
    suspend fun invoke(
        collector: FlowCollector<ActionState<*, ActionResult>>,
        status: ActionState<*, ActionResult>
    ): Boolean {
        collector.emit(status)
        return status is ActionState.Enabled
    }
}
