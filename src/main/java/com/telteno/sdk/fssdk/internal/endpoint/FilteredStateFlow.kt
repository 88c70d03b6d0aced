/*
 * Wraps a feature-state flow and passes on only the states listed in the allowed set, dropping the
 * rest without notice.
 */
package com.telteno.sdk.fssdk.internal.endpoint

import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.internal.epp.EndpointProtectionImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class FilteredStateFlow(
        private val flow: Flow<Feat.State<out Feat.InitializationError>>,
        private val allowedStates: EndpointProtectionImpl.TargetFeatureStates
) : Flow<Feat.State<out Feat.InitializationError>> {

    override suspend fun collect(
            collector: FlowCollector<Feat.State<out Feat.InitializationError>>
    ) {
        flow.collect {
            // Membership uses equality, so an empty allowed set makes the flow emit nothing while
            // the upstream keeps being collected.
            if (allowedStates.states.contains(it)) {
                collector.emit(it)
            }
        }
    }
}
