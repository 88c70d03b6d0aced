/*
 * Converts feature status updates from a use case flow into Feat.State values and publishes them
 * by assigning sdk.featureStateFlow.value. A state that is not Known leaves that value unchanged
 * and is passed to a_2.w with a message and a tag.
 */
package com.telteno.sdk.fssdk.internal.autofill

import com.bea.xml.stream.a_2
import com.telteno.sdk.fssdk.Feat
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.pedestal.interfaces.usecase.FeatureState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Feature state flow implementation.
 */
internal class FeatureStateCollector(
    private val sdk: AutofillSdkImpl
) : FlowCollector<FeatureState<out FeatureStatus>> {
    override suspend fun emit(value: FeatureState<out FeatureStatus>) {
        when (value) {
            is FeatureState.Known ->
                sdk.featureStateFlow.value =
                    when (value.status()) {
                        // This when is a value with no else, so it must cover every FeatureStatus,
                        // and a new status needs a branch here. AVAILABLE and NOT_AVAILABLE both
                        // become NotLicensed.
                        FeatureStatus.ACTIVE -> Feat.State.Active
                        FeatureStatus.AVAILABLE -> Feat.State.NotLicensed
                        FeatureStatus.ENABLED -> Feat.State.Initialized
                        FeatureStatus.PROVISIONED -> Feat.State.NotInitialized
                        FeatureStatus.NOT_AVAILABLE -> Feat.State.NotLicensed
                    }
            else ->
                a_2.w(value, "Unimplemented result from feature state use case ", "AutofillSdkImpl")
        }
    }
}
