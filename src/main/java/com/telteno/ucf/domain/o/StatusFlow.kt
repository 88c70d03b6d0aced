/*
 * Wraps a ConfigState flow as a cold Flow of nullable FeatureConfig, so that each collection
 * starts a new collection of the source.
 */
package com.telteno.ucf.domain.o

import com.telteno.ucf.interfaces.config.ConfigState
import com.telteno.ucf.interfaces.config.FeatureConfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusFlow(private val source: Flow<ConfigState>) : Flow<FeatureConfig?> {
    override suspend fun collect(collector: FlowCollector<FeatureConfig?>){
        source.collect(FlowEmitterAdapter(collector))
    }
}
