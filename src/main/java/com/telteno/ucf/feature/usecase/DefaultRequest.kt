/*
 * Returns the repository's loadDefaults flow for a Unit input. Unlike the sibling requests it
 * makes no availability check, so whatever loadDefaults returns goes straight to the caller.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

internal class DefaultRequest(private val requested: FeatureRepository, dispatcher: CoroutineDispatcher = Dispatchers.IO)
    : FlowUseCase<Unit, Any?>(dispatcher) {
    override fun execute(o: Unit): Flow<*> {
        return requested.loadDefaults()
    }
}
