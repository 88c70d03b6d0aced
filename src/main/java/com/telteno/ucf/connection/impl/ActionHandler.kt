package com.telteno.ucf.connection.impl

import com.telteno.ucf.connection.model.ActionResult
import com.telteno.ucf.connection.model.ConnectionInfo
import com.telteno.ucf.pedestal.interfaces.state.ActionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/**
 * The calls that the connection jobs make and the place where they report them.
 */
internal interface ActionHandler {

    /** Asks for the connection status: whether details are needed, and the status reply. */
    fun statusFlow(): Flow<ActionState<Pair<Boolean, JSONObject?>, ActionResult>>

    /** Asks for the connection details. */
    fun detailsFlow(): Flow<ActionState<JSONObject?, ActionResult>>

    /** Reports a finished or progressing call with its timing data in [json]. */
    fun reportCall(name: String, json: JSONObject, result: ActionResult?)

    fun reportFailure(name: String, json: JSONObject, error: ActionResult)

    companion object {
        /**
         * Runs [onSuccess] with the value of a successful [result]; a failed result is published
         * to [state] as the failure, and any other state leaves [state] unchanged.
         */
        suspend fun <T> handleResult(
            state: MutableStateFlow<ActionState<ConnectionInfo, ActionResult>>,
            result: ActionState<T, ActionResult>,
            onSuccess: suspend (T) -> Unit,
        ) {
            when (result) {
                is ActionState.Success -> onSuccess(result.value)
                is ActionState.Failed -> state.value = ActionState.Failed(result.error)
                else -> Unit
            }
        }
    }
}
