/*
 * Runs the feature repository's windowInteractive flow when that repository reports itself
 * available; otherwise it returns a flow that emits one WindowInteractiveError NotAvailable
 * failure and completes.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.failure.WindowInteractiveError
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class WindowInteractiveUseCase private constructor(
    private val repository: FeatureRepository,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<Unit, Any>(coroutineDispatcher) {
    /**
     * The Unit input is ignored, and the single availability check made when doWork is called is
     * the only branch point.
     */
    override fun doWork(input: Unit): Flow<Any> =
        if (repository.isAvailable())
            repository.windowInteractive()
        else
            flowOf(Outcome.Failure(WindowInteractiveError.Precondition.NotAvailable))
}
