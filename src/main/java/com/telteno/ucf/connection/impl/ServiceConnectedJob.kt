/*
 * Builds connection info into a state flow by taking the final status result, or a fixed (true,
 * null) pair when the status check is skipped. It passes that result to ActionHandler.handleResult
 * with a block that either fetches the details and publishes Success with both parts, or publishes
 * Success with the status JSON alone.
 */
package com.telteno.ucf.connection.impl

import com.telteno.ucf.connection.model.ActionResult
import com.telteno.ucf.connection.model.ConnectionInfo
import com.telteno.ucf.pedestal.interfaces.state.ActionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.last

internal class ServiceConnectedJob(
    private val skipStatusCheck: Boolean,
    private val handler: ActionHandler,
    private val state: MutableStateFlow<ActionState<ConnectionInfo, ActionResult>>,
) {
    suspend fun run() {
        // Skipping the status check behaves as if it asked for the details request.
        val resultFlow = if (skipStatusCheck) {
            // With the check skipped the JSON part is null, so ConnectionInfo gets null as its
            // first argument.
            ActionState.Success(true to null)
        } else {
            // last() suspends until the flow completes and throws NoSuchElementException if it
            // emitted nothing.
            handler.statusFlow().last()
        }
        ActionHandler.handleResult(state, resultFlow) { (needsDetails, json) ->
            if (needsDetails) {
                val resultFlow = handler.detailsFlow().last()
                ActionHandler.handleResult(state, resultFlow) { result ->
                    state.value = ActionState.Success(ConnectionInfo(json, result))
                }
            } else {
                state.value = ActionState.Success(ConnectionInfo(json, null))
            }
        }
    }
}
