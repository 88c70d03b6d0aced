/*
 * Base for use cases whose flows already emit TypedResult values: run moves the subclass's
 * buildFlow upstream onto the constructor's dispatcher, without wrapping values or catching
 * errors.
 */
package com.telteno.ucf.pedestal.usecase

import com.telteno.ucf.pedestal.interfaces.result.TypedResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

abstract class TypedFlowUseCase<P, R, E>(
    private val dispatcher: CoroutineDispatcher
) {

    fun run(
        input: P
    ): Flow<TypedResult<R, E>> {
        return buildFlow(input).flowOn(dispatcher)
    }

    abstract fun buildFlow(input: P): Flow<TypedResult<R, E>>
}
