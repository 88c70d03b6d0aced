/*
 * Turns each result of the feature-state use case into a Feat.State and publishes it on the
 * receiver's featureStateFlow, which the SDK calls in MessageProtectionImpl read. Only successful
 * results change the state. Any other result is passed to a_2.w with a message, and the state
 * keeps its last value.
 */
package com.telteno.sdk.fssdk.internal.j

import com.bea.xml.stream.a_2
import com.telteno.sdk.fssdk.Feat
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureStateCollector(private val receiver: MessageProtectionImpl) :
    FlowCollector<UseCaseResult<FeatureStatus>> {
    override suspend fun emit(value: UseCaseResult<FeatureStatus>) {
        if (value is UseCaseResult.Success) {
            // The when is used as an expression, so it must cover every FeatureStatus and will not
            // compile while a status is unmapped. For example, PROVISIONED becomes NotInitialized,
            // which the gated SDK calls then answer with NotActive.
            val featureState = when (value.data) {
                // AVAILABLE is treated the same as NOT_AVAILABLE: both report NotLicensed.
                FeatureStatus.AVAILABLE,
                FeatureStatus.NOT_AVAILABLE,
                -> Feat.State.NotLicensed

                FeatureStatus.ENABLED -> Feat.State.Initialized

                FeatureStatus.ACTIVE -> Feat.State.Active

                FeatureStatus.PROVISIONED -> Feat.State.NotInitialized
            }

            Logger.info(
                "MessageProtectionImpl",
                "Message protection feature state: $featureState."
            )

            receiver.featureStateFlow.value = featureState
        } else {
            a_2.w(
                value,
                "Unimplemented result from feature state usecase ",
                "MessageProtectionImpl"
            )
        }
    }
}
