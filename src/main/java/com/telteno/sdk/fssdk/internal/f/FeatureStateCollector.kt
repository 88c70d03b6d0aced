/*
 * Turns each feature state result into a public feature state and stores it in the monitoring
 * object's featureState, logging the stored value. Only successful results change that state; any
 * other result leaves it unchanged and is passed to a_2.w with a message and tag.
 */
package com.telteno.sdk.fssdk.internal.f

import com.bea.xml.stream.a_2
import com.telteno.sdk.fssdk.Feat
import com.telteno.ucf.interfaces.ServiceState
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.deviceadminevents.Outcome as FeatureStateResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * FeatureStateFlow Collector. Used to process feature state changes.
 */
internal class FeatureStateCollector(
    private val monitoring: IdentityMonitoringImpl,
) : FlowCollector<FeatureStateResult<ServiceState>> {

    override suspend fun emit(state: FeatureStateResult<ServiceState>) {
        when (state) {
            is FeatureStateResult.Success -> {
                // Each service state has a branch here; for example, ENABLED becomes Initialized,
                // which InitializedStateMapper then passes on as non-null.
                monitoring.featureState.value = state.value.run {
                    when (this) {
                        ServiceState.ACTIVE -> Feat.State.Active
                        ServiceState.PROVISIONED -> Feat.State.NotInitialized
                        ServiceState.ENABLED -> Feat.State.Initialized
                        // Both AVAILABLE and NOT_AVAILABLE map to NotLicensed.
                        ServiceState.AVAILABLE,
                        ServiceState.NOT_AVAILABLE,
                        -> Feat.State.NotLicensed
                    }
                }.also {
                    Logger.log(
                        "IdentityMonitoringImpl",
                        "IDM feature state: $it.",
                    )
                }
            }
            else -> a_2.w(
                state,
                "Unimplemented result from feature state usecase ",
                "IdentityMonitoringImpl",
            )
        }
    }
}
