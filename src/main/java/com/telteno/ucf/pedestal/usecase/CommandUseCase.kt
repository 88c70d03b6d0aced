package com.telteno.ucf.pedestal.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** A command whose [process] flow runs on the dispatcher given at construction. */
abstract class CommandUseCase<in P, out R>(private val dispatcher: CoroutineDispatcher) {
    abstract fun process(params: P): Flow<R>

    operator fun invoke(params: P): Flow<R> = process(params).flowOn(dispatcher)
}
