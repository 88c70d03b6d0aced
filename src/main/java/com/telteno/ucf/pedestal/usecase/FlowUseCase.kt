package com.telteno.ucf.pedestal.usecase

import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

abstract class FlowUseCase<P, R>(
    private val dispatcher: CoroutineDispatcher
) {

    fun run(
        input: P
    ): Flow<UseCaseResult<R>> {
        // Exceptions thrown upstream are emitted as a single Error result, which ends the flow, so
        // collectors receive no exception.
        return execute(input)
            .catch { emit(UseCaseResult.Error(Exception(it))) }
            .flowOn(dispatcher)
    }

    abstract fun execute(input: P): Flow<UseCaseResult<R>>
}
