/*
 * Exposes a flow of loadable provisioning states as a flow of plain states, wrapping each
 * downstream collector in InfosFilterCollector so that only loaded, non-null values reach it.
 */
package com.telteno.sdk.fssdk.internal.s

import com.telteno.ucf.interfaces.ProvisioningState
import com.telteno.ucf.pedestal.interfaces.state.Loadable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InfosFlow(
    private val upstream: Flow<Loadable<ProvisioningState>>
) : Flow<ProvisioningState> {
    override suspend fun collect(collector: FlowCollector<ProvisioningState>) {
        upstream.collect(InfosFilterCollector(collector))
    }
}
