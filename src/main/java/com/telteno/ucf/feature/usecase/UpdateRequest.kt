/*
 * Sends the entry parameters to the repository's update call when the repository reports itself
 * available, and returns that flow without changes.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.EntryParams
import com.telteno.ucf.feature.data.model.error.UpdateError
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class UpdateRequest(private val requested: FeatureRepository, dispatcher: CoroutineDispatcher = Dispatchers.IO)
    : FlowUseCase<EntryParams, Any?>(dispatcher) {
    override fun execute(o: EntryParams): Flow<*> {
        if (requested.isAvailable()) {
            return requested.update(o)
        }
        // An unavailable repository gets no update call; instead a one-item flow is returned,
        // holding a failure with the unavailable update source.
        return flowOf(UseCaseResult.Failure(UpdateError.Source.Unavailable))
    }
}
