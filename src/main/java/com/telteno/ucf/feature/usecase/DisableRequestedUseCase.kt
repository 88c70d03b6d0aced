/*
 * Asks the action repository to run its disableRequested flow, but only after the feature
 * repository reports itself available; otherwise a single EnableStateError NotAvailable failure is
 * emitted.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.ActionRepository
import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.failure.EnableStateError
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DisableRequestedUseCase private constructor(
    private val repository: FeatureRepository,
    private val secondRepository: ActionRepository,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<Unit, Any>(coroutineDispatcher) {
    /**
     * The Unit input carries no data, and the failure type is EnableStateError, which
     * EnabledUseCase also uses.
     */
    override fun doWork(input: Unit): Flow<Any> =
        if (repository.isAvailable())
            secondRepository.disableRequested()
        else
            flowOf(Outcome.Failure(EnableStateError.Precondition.NotAvailable))
}
