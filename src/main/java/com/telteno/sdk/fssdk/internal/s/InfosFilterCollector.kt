/*
 * Adapts a collector of plain provisioning states so that it can receive loadable ones.
 */
package com.telteno.sdk.fssdk.internal.s

import com.telteno.ucf.interfaces.ProvisioningState
import com.telteno.ucf.pedestal.interfaces.state.Loadable
import kotlinx.coroutines.flow.FlowCollector

internal class InfosFilterCollector(private val collector: FlowCollector<ProvisioningState>) :
    FlowCollector<Loadable<ProvisioningState>> {
    /**
     * Forwards only Loaded values whose value() is non-null; any other Loadable, or a null
     * payload, is dropped without emitting.
     */
    override suspend fun emit(value: Loadable<ProvisioningState>) {
        (value as? Loadable.Loaded)?.value()?.let {
            collector.emit(it)
        }
    }
}
