/*
 * Forwards a string input to the feature repository's destroy flow while that repository reports
 * itself available; otherwise the caller gets a flow of one DestroyError NotAvailable failure.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.failure.DestroyError
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DestroyUseCase private constructor(
    private val repository: FeatureRepository,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<String, Any>(coroutineDispatcher) {
    /**
     * The emitted type is Any, so collectors must handle both the repository's values and
     * Outcome.Failure.
     */
    override fun doWork(input: String): Flow<Any> =
        if (repository.isAvailable())
            repository.destroy(input)
        else
            flowOf(Outcome.Failure(DestroyError.Precondition.NotAvailable))
}
