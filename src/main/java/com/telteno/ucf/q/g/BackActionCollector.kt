/*
 * Emits a loading state, then runs the service query and emits whatever state the repository's
 * mapResult builds from its outcome.
 */
package com.telteno.ucf.q.g

import com.telteno.ucf.data.error.ErrorCodeMapper
import com.telteno.ucf.data.remote.model.error.LoadError
import com.telteno.ucf.pedestal.interfaces.state.RequestState
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<RequestState<*>>.collectBackAction(
    receiver: RemoteRepository,
    message: String,
) {
    emit(RequestState.Loading())
    // runCatching turns any exception from getting or calling the service into a failed Result, so
    // it reaches mapResult instead of ending the flow.
    val serviceResult = runCatching {
        val service = receiver.apiClient.queryService()
        RequestState.Success(
            service.query(message),
        )
    }

    emit(
        receiver.mapResult(
            serviceResult,
            errorMapper = object : ErrorCodeMapper {
                // Ignores the error code, so every failure passed here becomes
                // LoadError.Unexpected wrapping the throwable.
                override suspend fun map(
                    errorCode: String?,
                    throwable: Throwable,
                ): Any? = LoadError.Unexpected(throwable)
            },
        ),
    )
}
