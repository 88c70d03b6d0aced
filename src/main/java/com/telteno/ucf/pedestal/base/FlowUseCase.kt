package com.telteno.ucf.pedestal.base

import kotlinx.coroutines.CoroutineDispatcher

/**
 * A use case that answers parameters of any type (the subclass checks them) with the result of
 * [execute]; [dispatcher] is where the subclass's work runs.
 */
abstract class FlowUseCase(protected val dispatcher: CoroutineDispatcher) {

    /** The result for [params]. */
    abstract fun execute(params: Any?): Any?
}
