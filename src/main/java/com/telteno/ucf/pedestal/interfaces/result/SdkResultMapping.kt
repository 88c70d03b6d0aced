package com.telteno.ucf.pedestal.interfaces.result

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat

/**
 * Turns each result of [source] into the caller's flow: [success] with the data, [failure] with
 * the error of a failure or an error, [loading] while the use case runs.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> mapToSdkResult(
    source: Flow<UseCaseResult<T>>,
    success: (T) -> Flow<R>,
    failure: (Any?) -> Flow<R>,
    loading: () -> Flow<R>
): Flow<R> = source.flatMapConcat { result ->
    when (result) {
        is UseCaseResult.Success -> success(result.data)
        is UseCaseResult.Failure<*> -> failure(result.error)
        is UseCaseResult.Error<*> -> failure(result.error)
        is UseCaseResult.Loading<*> -> loading()
    }
}
