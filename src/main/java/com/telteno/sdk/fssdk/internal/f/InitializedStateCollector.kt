package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.Feat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Initialized state collector. Used to signal to the monitoring class that
 * the feature has been initialized.
 *
 * @property monitoring Monitoring.
 */
internal class InitializedStateCollector(
    private val monitoring: IdentityMonitoringImpl,
) : FlowCollector<Feat.State.Initialized?> {

    /**
     * The value is ignored, so a null emission still marks the feature as initialized.
     */
    override suspend fun emit(value: Feat.State.Initialized?) {
        // Once set to true here, this collector never sets it back to false.
        monitoring.initializedState.update(true)
    }
}
