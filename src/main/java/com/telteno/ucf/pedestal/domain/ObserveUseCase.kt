package com.telteno.ucf.pedestal.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * A use case that answers a request (of any type; the subclass checks it) with a flow to observe;
 * [observe] runs that flow on the use case's dispatcher.
 */
abstract class ObserveUseCase(private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    abstract fun execute(request: Any): Flow<*>

    fun observe(request: Any): Flow<*> = execute(request).flowOn(dispatcher)
}
