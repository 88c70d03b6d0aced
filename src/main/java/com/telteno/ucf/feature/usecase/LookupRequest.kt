/*
 * Forwards a string to the repository's lookup call when the repository reports itself available,
 * and returns that flow unchanged.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.error.LookupError
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class LookupRequest(private val requested: FeatureRepository,
                             dispatcher: CoroutineDispatcher = Dispatchers.IO)
    : FlowUseCase<String, Any?>(dispatcher) {
    override fun execute(o: String): Flow<*> {
        if (requested.isAvailable()) {
            return requested.lookup(o)
        }
        // When the repository is unavailable, lookup is skipped and the string is ignored; the
        // flow emits one failure with the unavailable lookup source.
        return flowOf(UseCaseResult.Failure(LookupError.Source.Unavailable))
    }
}
