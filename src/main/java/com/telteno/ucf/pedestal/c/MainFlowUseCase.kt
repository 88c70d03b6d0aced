package com.telteno.ucf.pedestal.c

import com.telteno.ucf.pedestal.interfaces.g.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** A flow use case without input whose values are successes, collected on the main thread unless told otherwise. */
abstract class MainFlowUseCase<R>(
    dispatcher: CoroutineDispatcher? = Dispatchers.Main
) : FlowUseCase<Unit, Result.Success<R>>(dispatcher)
