package com.telteno.ucf.pedestal.common.feature

import com.telteno.sdk.fssdk.Feat
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.pedestal.interfaces.result.Outcome

/**
 * Turns the status outcomes of a feature into the feature state the SDK publishes: only ENABLED and
 * ACTIVE let the feature's calls through; an outcome without a status leaves the feature
 * uninitialized.
 */
class FeatureStateMapper {

    fun toFeatureState(outcome: Outcome<FeatureStatus, *>): Feat.State<Feat.InitializationError> =
        when (outcome) {
            is Outcome.Success -> toFeatureState(outcome.value)
            else -> Feat.State.NotInitialized
        }

    fun toFeatureState(status: FeatureStatus): Feat.State<Feat.InitializationError> = when (status) {
        FeatureStatus.AVAILABLE -> Feat.State.NotLicensed
        FeatureStatus.NOT_AVAILABLE -> Feat.State.NotLicensed
        FeatureStatus.PROVISIONED -> Feat.State.NotInitialized
        FeatureStatus.ENABLED -> Feat.State.Initialized
        FeatureStatus.ACTIVE -> Feat.State.Active
    }
}
