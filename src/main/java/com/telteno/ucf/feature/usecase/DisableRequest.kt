/*
 * Hands the action parameters to the repository's perform call when the repository reports itself
 * available. Otherwise perform is skipped, and a single-item flow carrying a failure with the
 * unavailable perform source is returned.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.ActionParams
import com.telteno.ucf.feature.data.model.error.PerformError
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class DisableRequest(private val requested: FeatureRepository, dispatcher: CoroutineDispatcher = Dispatchers.IO)
    : FlowUseCase<ActionParams, Any?>(dispatcher) {
    /**
     * The parameter o is forwarded as is, with no checks.
     */
    override fun execute(o: ActionParams): Flow<*> {
        if (requested.isAvailable()) {
            return requested.perform(o)
        }
        return flowOf(UseCaseResult.Failure(PerformError.Source.Unavailable))
    }
}
