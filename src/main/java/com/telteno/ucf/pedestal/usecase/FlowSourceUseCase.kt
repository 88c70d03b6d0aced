package com.telteno.ucf.pedestal.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * A [FlowUseCase] whose values are a source's stream passed on untyped: the subclass gives the
 * stream through [createFlow], and collectors decide what its elements are.
 */
abstract class FlowSourceUseCase<P>(
    dispatcher: CoroutineDispatcher? = Dispatchers.IO
) : FlowUseCase<P, Any?>(dispatcher)
