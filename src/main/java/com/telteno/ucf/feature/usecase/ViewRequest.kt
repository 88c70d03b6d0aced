/*
 * Queries the repository with the entry parameters when it reports itself available, and returns
 * the query flow directly.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.EntryParams
import com.telteno.ucf.feature.data.model.error.QueryError
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class ViewRequest(private val requested: FeatureRepository, dispatcher: CoroutineDispatcher = Dispatchers.IO)
    : FlowUseCase<EntryParams, Any?>(dispatcher) {
    override fun execute(o: EntryParams): Flow<*> {
        if (requested.isAvailable()) {
            return requested.query(o)
        }
        // When the repository is unavailable, query is skipped and a single-item flow holding a
        // failure with the unavailable query source is returned instead.
        return flowOf(UseCaseResult.Failure(QueryError.Source.Unavailable))
    }
}
