package com.telteno.ucf.pedestal.core.network

import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.result.TypedResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Runs a backend (uplink) request and turns its error into the caller's domain error. */
class NetworkBoundResource {

    /**
     * Emits the one finished result of [uplinkRequest]; [initialization] names the request
     * for the caller and [uplinkToDomainError] maps the backend error.
     */
    fun <T, E> fetch(
        initialization: Any,
        uplinkRequest: suspend () -> TypedResult<T, FreaError>,
        uplinkToDomainError: (FreaError) -> E
    ): Flow<TypedResult<T, E>> = flow {
        val result: TypedResult<T, E> = when (val uplink = uplinkRequest()) {
            is TypedResult.Success -> TypedResult.Success(uplink.value)
            is TypedResult.Failure -> TypedResult.Failure(uplinkToDomainError(uplink.error))
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
