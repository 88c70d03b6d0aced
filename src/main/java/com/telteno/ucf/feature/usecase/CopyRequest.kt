/*
 * Passes the entry parameters unchanged to the repository's store call when the repository is
 * available, and otherwise returns a one-item failure flow tagged with the unavailable store
 * source.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.EntryParams
import com.telteno.ucf.feature.data.model.error.StoreError
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class CopyRequest(private val requested: FeatureRepository, dispatcher: CoroutineDispatcher = Dispatchers.IO)
    : FlowUseCase<EntryParams, Any?>(dispatcher) {
    override fun execute(o: EntryParams): Flow<*> {
        if (requested.isAvailable()) {
            return requested.store(o)
        }
        // Nothing is stored here, and the parameters are ignored in this branch.
        return flowOf(UseCaseResult.Failure(StoreError.Source.Unavailable))
    }
}
