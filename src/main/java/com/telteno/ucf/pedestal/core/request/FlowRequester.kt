package com.telteno.ucf.pedestal.core.request

import com.telteno.ucf.pedestal.interfaces.result.ActionResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Sends a request: emits [ActionResult.Loading], then one [ActionResult.Success] per value of the
 * request's flow, or one [ActionResult.Failure] with what it threw.
 */
open class FlowRequester {
    open fun <T> sendRequest(request: Any, block: () -> Flow<T>): Flow<ActionResult<T, Throwable>> =
        flow<ActionResult<T, Throwable>> {
            block().collect { emit(ActionResult.Success(it)) }
        }.onStart {
            emit(ActionResult.Loading<Throwable>(null))
        }.catch { e ->
            if (e is CancellationException) throw e
            emit(ActionResult.Failure(e))
        }
}
