/*
 * Passes the biometric info to the repository's process call when the repository reports itself
 * available, or else returns a one-item failure flow with the unavailable process source.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.BiometricInfo
import com.telteno.ucf.feature.data.model.error.ProcessError
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Its default dispatcher is Dispatchers.Main, whereas the other requests default to
 * Dispatchers.IO.
 */
internal class ObjectRequest(private val requested: FeatureRepository, dispatcher: CoroutineDispatcher = Dispatchers.Main)
    : FlowUseCase<BiometricInfo, Any?>(dispatcher) {
    override fun execute(o: BiometricInfo): Flow<*> {
        if (requested.isAvailable()) {
            return requested.process(o)
        }
        return flowOf(UseCaseResult.Failure(ProcessError.Source.Unavailable))
    }
}
