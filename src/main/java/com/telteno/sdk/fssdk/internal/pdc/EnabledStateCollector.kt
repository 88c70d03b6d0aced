/*
 * Collects feature-status use case results and writes the matching public feature state into the
 * receiver's featureStateFlow. Only Success results change that flow, and each new state is logged
 * before it is stored.
 */
package com.telteno.sdk.fssdk.internal.pdc

import com.telteno.sdk.fssdk.internal.personaldatacleanup.PersonalDataCleanupSdkImpl
import com.bea.xml.stream.a_2
import com.telteno.sdk.fssdk.Feat
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class EnabledStateCollector<T>(
  private val receiver: PersonalDataCleanupSdkImpl
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // The cast checks only the UseCaseResult class, so a value of any other type throws
    // ClassCastException here before either branch runs.
    value as UseCaseResult<out FeatureStatus>
    when (value) {
      is UseCaseResult.Success<*> -> {
        val flow = receiver.featureStateFlow
        // Maps the feature status reported by the use case to the public SDK state
        val state = when (value.data as FeatureStatus) {
          FeatureStatus.ACTIVE -> Feat.State.Active
          FeatureStatus.ENABLED -> Feat.State.Initialized
          FeatureStatus.PROVISIONED -> Feat.State.NotInitialized
          // AVAILABLE and NOT_AVAILABLE both become NotLicensed, so the public state alone cannot
          // tell these two statuses apart.
          FeatureStatus.AVAILABLE, FeatureStatus.NOT_AVAILABLE -> Feat.State.NotLicensed
        }
        Logger.log("PersonalDataCleanupSdkImpl", "PDC feature state: $state.")
        flow.value = state
      }
      else -> {
        // Any non-Success result leaves featureStateFlow at its previous value.
        a_2.w(value, "Unimplemented result from feature state use case ", "PersonalDataCleanupSdkImpl")
      }
    }
  }
}
