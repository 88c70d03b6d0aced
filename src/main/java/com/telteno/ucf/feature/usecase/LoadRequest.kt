/*
 * Gates a load on one repository's availability and, when the check passes, returns the load flow
 * of the state repository. When the check fails, load is not called, and the caller gets a
 * one-item flow holding a failure with the unavailable load source.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.FeatureStateRepository
import com.telteno.ucf.feature.data.model.error.LoadError
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class LoadRequest(private val requested: FeatureRepository,
                           private val enabled: FeatureStateRepository,
                           dispatcher: CoroutineDispatcher = Dispatchers.IO)
    : FlowUseCase<Unit, Any?>(dispatcher) {
    override fun execute(o: Unit): Flow<*> {
        // Availability comes from the feature repository, the data from the state repository.
        if (requested.isAvailable()) {
            return enabled.load()
        }
        return flowOf(UseCaseResult.Failure(LoadError.Source.Unavailable))
    }
}
