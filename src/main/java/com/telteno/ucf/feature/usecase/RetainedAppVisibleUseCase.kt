/*
 * Forwards a string input to the feature repository's retainedAppVisible flow while that
 * repository reports itself available; otherwise it returns a one-item flow with a
 * RetainedAppVisibleError NotAvailable failure.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.failure.RetainedAppVisibleError
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class RetainedAppVisibleUseCase private constructor(
    private val repository: FeatureRepository,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<String, Any>(coroutineDispatcher) {
    /**
     * Both branches return Flow<Any>, so collectors see either the repository's values or an
     * Outcome.Failure.
     */
    override fun doWork(input: String): Flow<Any> =
        if (repository.isAvailable())
            repository.retainedAppVisible(input)
        else
            flowOf(Outcome.Failure(RetainedAppVisibleError.Precondition.NotAvailable))
}
