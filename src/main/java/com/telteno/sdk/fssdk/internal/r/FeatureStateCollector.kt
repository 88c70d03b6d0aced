/*
 * Collects status values and writes the matching feature state into the owner's featureState. Only
 * Loaded statuses change it; any other status goes to AppKeyTypes.w and the earlier state stays.
 */
package com.telteno.sdk.fssdk.internal.r

import com.bea.xml.stream.AppKeyTypes
import com.telteno.sdk.fssdk.Feat
import com.telteno.ucf.interfaces.ServiceInfos
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.usecase.Status
import kotlinx.coroutines.flow.FlowCollector

/** Publishes the vault feature state derived from the reported service state. */
internal class FeatureStateCollector<T>(private val owner: VaultSdkImpl) : FlowCollector<T> {
    override suspend fun emit(value: T) {
         // The cast checks only that the value is a Status, not its type argument, so any other
         // value throws ClassCastException.
         when (val status = value as Status<ServiceInfos>) {
            is Status.Loaded -> {
                owner.featureState.value = when (status.value) {
                    ServiceInfos.ENABLED -> Feat.State.Initialized
                    ServiceInfos.ACTIVE -> Feat.State.Active
                    // PROVISIONED is the only case where the owner picks the state; AVAILABLE and
                    // NOT_AVAILABLE both give NotLicensed.
                    ServiceInfos.PROVISIONED -> owner.provisionedFeatureState()
                    ServiceInfos.AVAILABLE -> Feat.State.NotLicensed
                    ServiceInfos.NOT_AVAILABLE -> Feat.State.NotLicensed
                }.also {
                    // This runs while the right-hand side is evaluated, so the log line comes
                    // before featureState is assigned.
                    Logger.debug("VaultSdkImpl", "Vault feature state: $it.")
                }
            }
            else -> AppKeyTypes.w(status, "Unimplemented result from feature state use case ", "VaultSdkImpl")
        }
    }

}
