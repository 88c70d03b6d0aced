/*
 * Runs the action repository's enabled flow only while the feature repository reports itself
 * available; if it is not available, the result is a one-item flow carrying an EnableStateError
 * NotAvailable failure.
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

class EnabledUseCase private constructor(
    private val repository: FeatureRepository,
    private val secondRepository: ActionRepository,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<Unit, Any>(coroutineDispatcher) {
    /**
     * The input is Unit, so every call asks for the same action, and only the availability result
     * decides which flow comes back.
     */
    override fun doWork(input: Unit): Flow<Any> =
        if (repository.isAvailable())
            secondRepository.enabled()
        else
            flowOf(Outcome.Failure(EnableStateError.Precondition.NotAvailable))
}
