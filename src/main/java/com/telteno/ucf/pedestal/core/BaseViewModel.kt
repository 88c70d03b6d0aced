package com.telteno.ucf.pedestal.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Base of a screen's use case: [execute] builds the flow for its params, [invoke] runs it on the
 * dispatcher given at construction.
 */
abstract class BaseViewModel<in P, out R>(private val dispatcher: CoroutineDispatcher) {
    abstract fun execute(params: P): Flow<R>

    operator fun invoke(params: P): Flow<R> = execute(params).flowOn(dispatcher)
}
