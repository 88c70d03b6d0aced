package com.telteno.sdk.fssdk.internal.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Waits for the initialization of a feature.
 */
internal object FeatureInitialization {

    /**
     * Suspends until [states] reports its first state, then runs [onInitialized] once. Later
     * states are not collected.
     */
    suspend fun <T> collectState(states: Flow<T>, onInitialized: suspend () -> Unit) {
        states.first()
        onInitialized()
    }
}
