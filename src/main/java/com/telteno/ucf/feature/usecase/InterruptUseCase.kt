/*
 * Forwards a string input to the feature repository's interrupt flow when that repository reports
 * itself available; otherwise it returns a flow emitting one InterruptError NotAvailable failure.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.failure.InterruptError
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class InterruptUseCase private constructor(
    private val repository: FeatureRepository,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<String, Any>(coroutineDispatcher) {
    /**
     * The same repository answers both the availability check and the interrupt call.
     */
    override fun doWork(input: String): Flow<Any> =
        if (repository.isAvailable())
            repository.interrupt(input)
        else
            flowOf(Outcome.Failure(InterruptError.Precondition.NotAvailable))
}
