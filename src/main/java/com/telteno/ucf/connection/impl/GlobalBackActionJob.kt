/*
 * Collects an action's state flow until it leaves Enabled, and stamps each state it sees into the
 * shared JSONObject with a completion time and, if a start time is set, a duration. It then
 * reports that state through the handler: Success with no result, Failed with its error, Enabled
 * with its result when present, and Forward with its target only if it changed.
 */
package com.telteno.ucf.connection.impl

import com.telteno.ucf.connection.model.ActionResult
import com.telteno.ucf.pedestal.interfaces.state.ActionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformWhile
import org.json.JSONObject

internal class GlobalBackActionJob(
    private val state: MutableStateFlow<ActionState<*, ActionResult>>,
    private val json: JSONObject,
    private val handler: ActionHandler,
    private val name: String,
) {
    suspend fun run() {
        var resultHolder: ActionResult? = null
        state
            // Keep collecting while the call is still in the Enabled state.
            .transformWhile { status ->
                emit(status)
                // Emitting before the check lets the first non-Enabled state still reach collect,
                // after which the flow ends.
                status is ActionState.Enabled
            }
            .collect { status ->
                val endTime = System.currentTimeMillis()
                json.put("completed_time", endTime)
                val startTime = json.optLong("started_time")
                // optLong gives 0 when started_time is absent, so no duration is written then; for
                // example, a start of 1000 and an end of 1250 store 250.
                if (startTime != 0L) {
                    json.put("call_duration_ms", endTime - startTime)
                }
                when (status) {
                    is ActionState.Success -> {
                        handler.reportCall(name, json, null)
                    }
                    is ActionState.Forward -> {
                        // Report only if it differs from the last value seen while Enabled.
                        val result = status.target()
                        if (resultHolder != result) {
                            handler.reportCall(name, json, result)
                        }
                    }
                    is ActionState.Enabled -> {
                        // The result is stored even when it is null, so a later Forward is
                        // compared against null.
                        resultHolder = status.result()
                        val result = status.result()
                        if (result != null) {
                            handler.reportCall(name, json, result)
                        }
                    }
                    is ActionState.Failed -> {
                        handler.reportFailure(name, json, status.error())
                    }
                }
            }
    }
}
