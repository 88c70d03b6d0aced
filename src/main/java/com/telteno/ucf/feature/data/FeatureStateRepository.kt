package com.telteno.ucf.feature.data

import kotlinx.coroutines.flow.Flow

/** The stored state of the feature. */
interface FeatureStateRepository {
    /** Loads the state; the flow ends with it. */
    fun load(): Flow<*>
}
