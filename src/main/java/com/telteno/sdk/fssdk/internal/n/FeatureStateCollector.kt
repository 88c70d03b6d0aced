/*
 * Collects use-case results and turns a successful feature status into the SDK's feature state,
 * which it writes into the receiver's _featureState. emit casts each value to UseCaseResult and
 * hands it to onFeatureStateResult. Success data is cast to the status enum and mapped. A
 * non-success result goes to a_2.w with a message and tag, and the state is left unchanged.
 */
package com.telteno.sdk.fssdk.internal.n

import com.telteno.sdk.fssdk.internal.socialmedia.SocialMediaMonitoringSdkImpl
import com.bea.xml.stream.a_2
import com.telteno.sdk.fssdk.Feat
import com.telteno.ucf.interfaces.FeatureStatus as ServiceInfoState
import com.telteno.ucf.log.Logger
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureStateCollector<in T>(
    private val receiver: SocialMediaMonitoringSdkImpl
) : FlowCollector<T> {

    /**
     * Values must be UseCaseResult instances; any other type fails this cast with
     * ClassCastException.
     */
    override suspend fun emit(value: T) = onFeatureStateResult(value as UseCaseResult<*>)

    suspend fun onFeatureStateResult(result: UseCaseResult<*>) {
        when (result) {
            is UseCaseResult.Success -> {
                receiver._featureState.value =
                    when (result.data as ServiceInfoState) {
                        ServiceInfoState.PROVISIONED -> Feat.State.NotInitialized
                        ServiceInfoState.ENABLED -> Feat.State.Initialized
                        ServiceInfoState.ACTIVE -> Feat.State.Active
                        // Both NOT_AVAILABLE and AVAILABLE map to NotLicensed, so the stored state
                        // cannot tell them apart.
                        ServiceInfoState.NOT_AVAILABLE,
                        ServiceInfoState.AVAILABLE -> Feat.State.NotLicensed
                    }.also {
                        Logger.debug("SocialMediaMonitoringSdkImpl", "SMM feature state: $it.")
                    }
            }
            else -> a_2.w(
                result,
                "Unimplemented result from feature state use case ",
                "SocialMediaMonitoringSdkImpl"
            )
        }
    }
}
