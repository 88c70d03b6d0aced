/*
 * Forwards each value emitted by a ConfigState flow to a FeatureConfig collector, passing its
 * featureConfig(), or null when the value is null.
 */
package com.telteno.ucf.domain.o

import com.telteno.ucf.interfaces.config.ConfigState
import com.telteno.ucf.interfaces.config.FeatureConfig

import kotlinx.coroutines.flow.FlowCollector

class FlowEmitterAdapter<T> (private val collector: FlowCollector<FeatureConfig?>) : FlowCollector<T> {
    /**
     * The unchecked cast requires T to be ConfigState at runtime.
     */
    override suspend fun emit(value: T) = collector.emit((value as ConfigState?)?.featureConfig())
}
