/*
 * Narrows an upstream provisioning-state flow to states at or beyond PROVISIONED by wrapping each
 * collector in ProvisionedFilterCollector; calling first() on it suspends until such a state
 * arrives.
 */
package com.telteno.sdk.fssdk.internal.s

import com.telteno.ucf.interfaces.ProvisioningState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProvisionedFlow(
    private val upstream: Flow<ProvisioningState>
) : Flow<ProvisioningState> {
    override suspend fun collect(collector: FlowCollector<ProvisioningState>) {
        upstream.collect(ProvisionedFilterCollector(collector))
    }
}
