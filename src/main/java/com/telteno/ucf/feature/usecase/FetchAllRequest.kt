/*
 * Returns the repository's fetchAll flow when the repository reports itself available, taking Unit
 * as input.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.error.FetchAllError
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class FetchAllRequest(private val requested: FeatureRepository, dispatcher: CoroutineDispatcher = Dispatchers.IO)
    : FlowUseCase<Unit, Any?>(dispatcher) {
    override fun execute(o: Unit): Flow<*> {
        if (requested.isAvailable()) {
            return requested.fetchAll()
        }
        // An unavailable repository yields a flow that emits one failure with the unavailable
        // fetch-all source and then completes, without calling fetchAll.
        return flowOf(UseCaseResult.Failure(FetchAllError.Source.Unavailable))
    }
}
