/*
 * Forwards to the wrapped collector only provisioning states that compare at or above PROVISIONED;
 * lower states are dropped, so downstream never sees them.
 */
package com.telteno.sdk.fssdk.internal.s

import com.telteno.ucf.interfaces.ProvisioningState
import kotlinx.coroutines.flow.FlowCollector

internal class ProvisionedFilterCollector(private val collector: FlowCollector<ProvisioningState>) :
    FlowCollector<ProvisioningState> {
    override suspend fun emit(value: ProvisioningState) {
        if (value >= ProvisioningState.PROVISIONED) {
            collector.emit(value)
        }
    }
}
