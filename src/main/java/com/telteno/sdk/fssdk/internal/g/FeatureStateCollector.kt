/*
 * Maps feature state updates onto the owner's serviceConnected state, with emit passing every
 * update to handleFeatureState.
 */
package com.telteno.sdk.fssdk.internal.g

import com.telteno.sdk.fssdk.internal.instantmessage.InstantMessageProtectionSdkImpl
import com.bea.xml.stream.a_2
import com.telteno.sdk.fssdk.Feat
import com.telteno.ucf.interfaces.ServiceStatus
import com.telteno.ucf.log.AppLog
import com.telteno.ucf.pedestal.interfaces.usecase.FeatureState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives feature state updates; on [FeatureState.Ready] the service status is mapped to a [Feat.State]
 * and published to the owner's state flow. Any other update is only logged.
 */
internal class FeatureStateCollector(private val owner: InstantMessageProtectionSdkImpl) : FlowCollector<FeatureState<out ServiceStatus>> {
    override suspend fun emit(value: FeatureState<out ServiceStatus>) {
        handleFeatureState(value)
    }

    /**
     * Can also be called directly. Only a Ready update changes serviceConnected; any other variant
     * goes to a_2.w with two fixed strings and leaves the last state in place.
     */
    suspend fun handleFeatureState(enabled: FeatureState<out ServiceStatus>) {
        when (enabled) {
            is FeatureState.Ready -> {
                val stateFlow = owner.serviceConnected
                val status = enabled.value()
                // PROVISIONED yields NotInitialized and ENABLED yields Initialized, while
                // NOT_AVAILABLE and AVAILABLE both yield NotLicensed. Because this when is an
                // expression, it must cover every ServiceStatus, so a new status needs a branch
                // here.
                val featState = when (status) {
                    ServiceStatus.ACTIVE -> Feat.State.Active
                    ServiceStatus.PROVISIONED -> Feat.State.NotInitialized
                    ServiceStatus.ENABLED -> Feat.State.Initialized
                    ServiceStatus.NOT_AVAILABLE, ServiceStatus.AVAILABLE -> Feat.State.NotLicensed
                }
                AppLog.info("InstantMessageProtectionImpl", "Instant message protection feature state: $featState.")
                stateFlow.value = featState
            }
            else -> a_2.w(enabled, "Unimplemented result from feature state usecase ", "InstantMessageProtectionImpl")
        }
    }
}
