/*
 * Starts a repository refresh when the repository reports itself available, and otherwise answers
 * with a failure flow, so both branches hand the caller a flow.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.error.RefreshError
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class CallbackRequest(private val requested: FeatureRepository, dispatcher: CoroutineDispatcher = Dispatchers.IO)
    : FlowUseCase<Unit, Any?>(dispatcher) {
    override fun execute(o: Unit): Flow<*> {
        if (requested.isAvailable()) {
            return requested.refresh()
        }
        // flowOf emits this one failure and completes; refresh is not called in this branch.
        return flowOf(UseCaseResult.Failure(RefreshError.Source.Unavailable))
    }
}
