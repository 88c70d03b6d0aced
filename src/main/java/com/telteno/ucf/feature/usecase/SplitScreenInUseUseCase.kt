/*
 * Passes a RequestData value to the feature repository's splitScreenInUse flow when that
 * repository reports itself available; otherwise it returns a flow that emits one
 * SplitScreenInUseError NotAvailable failure.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.RequestData
import com.telteno.ucf.feature.data.model.failure.SplitScreenInUseError
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class SplitScreenInUseUseCase private constructor(
    private val repository: FeatureRepository,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<RequestData, Any>(coroutineDispatcher) {
    /**
     * The input type is RequestData itself, not the narrower RequestData.Create that CreateUseCase
     * takes, so any value typed as RequestData is accepted here.
     */
    override fun doWork(input: RequestData): Flow<Any> =
        if (repository.isAvailable()) {
            repository.splitScreenInUse(input)
        } else {
            flowOf(Outcome.Failure(SplitScreenInUseError.Precondition.NotAvailable))
        }
}
