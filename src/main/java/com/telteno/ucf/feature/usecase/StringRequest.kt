/*
 * Submits the given string through the repository when it reports itself available, and returns
 * the submit flow as is.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.error.SubmitError
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class StringRequest(private val requested: FeatureRepository, dispatcher: CoroutineDispatcher = Dispatchers.IO)
    : FlowUseCase<String, Any?>(dispatcher) {
    override fun execute(o: String): Flow<*> {
        if (requested.isAvailable()) {
            return requested.submit(o)
        }
        // Otherwise submit is not called, and the returned flow emits a single failure with the
        // unavailable submit source.
        return flowOf(UseCaseResult.Failure(SubmitError.Source.Unavailable))
    }
}
