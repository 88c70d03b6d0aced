/*
 * Guards calls into a feature by its current state. The state is read once, when ifActive or
 * ifActiveOrInitialized is called. Allowed states run block; any other state returns a one-element
 * flow holding the error.
 */
package com.telteno.sdk.fssdk.internal

import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.SdkResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

// Check if the feature is active before executing it.
// ifActiveOrInitialized() also lets an initialized feature through.
class FeatureGate<T : Feat.InitializationError>(private val feat: Feat<T>) {
    /**
     * The state is checked when this is called, not when the returned flow is collected. error()
     * runs only on rejection.
     */
    fun <R, E> ifActive(
        error: () -> E,
        block: () -> Flow<SdkResult<R, E>>
    ): Flow<SdkResult<R, E>> = when (feat.featureState.value) {
        Feat.State.Active -> block()
        else -> flowOf(SdkResult.Error(error()))
    }

    fun <R, E> ifActiveOrInitialized(
        error: () -> E,
        block: () -> Flow<SdkResult<R, E>>
    ): Flow<SdkResult<R, E>> = when (feat.featureState.value) {
        Feat.State.Active, Feat.State.Initialized -> block()
        else -> flowOf(SdkResult.Error(error()))
    }
}
