/*
 * Turns feature-status use-case results into the SDK feature state held by a BreachNewsSdkImpl:
 * emit hands each result to collectState, which on success maps the status, logs it and writes it
 * into the receiver's mutableFeatureState, so readers of that state see the latest mapped value.
 */
package com.telteno.sdk.fssdk.internal.b

import com.bea.xml.stream.a_2
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.internal.breachnews.BreachNewsSdkImpl
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureStateCollector(private val receiver: BreachNewsSdkImpl) :
    FlowCollector<UseCaseResult<out FeatureStatus>> {

    override suspend fun emit(value: UseCaseResult<out FeatureStatus>) {
        collectState(value)
    }

    suspend fun collectState(result: UseCaseResult<out FeatureStatus>) {
        if (result is UseCaseResult.Success) {
            val stateFlow = receiver.mutableFeatureState
            // Covers every FeatureStatus with no else branch: NOT_AVAILABLE and AVAILABLE both
            // become NotLicensed, while for example ACTIVE becomes Active.
            val featureState = when (result.value() as FeatureStatus) {
                FeatureStatus.NOT_AVAILABLE, FeatureStatus.AVAILABLE -> Feat.State.NotLicensed
                FeatureStatus.PROVISIONED -> Feat.State.NotInitialized
                FeatureStatus.ENABLED -> Feat.State.Initialized
                FeatureStatus.ACTIVE -> Feat.State.Active
            }
            Logger.log(
                "BreachNewsSdkImpl",
                "Breach news feature state: $featureState."
            )
            stateFlow.value = featureState
        } else {
            // Any non-success result goes to a_2.w with a message and tag, and the current feature
            // state is left unchanged.
            a_2.w(
                result,
                "Unimplemented result from feature state use case ",
                "BreachNewsSdkImpl"
            )
        }
    }
}
