package com.telteno.ucf.pedestal.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * A use case that answers a request (of any type; the subclass checks it) with a flow, which
 * [execute] runs on the use case's dispatcher. A subclass builds the flow in [buildFlow].
 */
abstract class FlowUseCase(private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /** The flow for [request], run on the dispatcher. */
    open fun execute(request: Any): Flow<*> = buildFlow(request).flowOn(dispatcher)

    /** Builds the flow for [request]. */
    abstract fun buildFlow(request: Any): Flow<*>
}
