package com.telteno.ucf.pedestal.usecase

import com.telteno.ucf.pedestal.interfaces.result.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * A use case that runs an action and reports its progress and result as [Resource] values; an
 * exception thrown by the action ends the flow with a Failure.
 */
abstract class ActionFlowUseCase<P, R>(private val dispatcher: CoroutineDispatcher) {

    fun run(input: P): Flow<Resource<R>> =
        createFlow(input)
            .catch { emit(Resource.Failure(it)) }
            .flowOn(dispatcher)

    abstract fun createFlow(i: P): Flow<Resource<R>>
}
