/*
 * Runs the action repository's disabled flow when the feature repository reports itself available,
 * and otherwise returns a flow that emits one DisabledError NotAvailable failure and then
 * completes.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.ActionRepository
import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.failure.DisabledError
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DisabledUseCase private constructor(
    private val repository: FeatureRepository,
    private val secondRepository: ActionRepository,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<Unit, Any>(coroutineDispatcher) {
    /**
     * Availability is sampled once, when doWork is called, so a returned flow that is collected
     * later does not check it again.
     */
    override fun doWork(input: Unit): Flow<Any> =
        if (repository.isAvailable())
            secondRepository.disabled()
        else
            flowOf(Outcome.Failure(DisabledError.Precondition.NotAvailable))
}
