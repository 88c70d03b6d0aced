/*
 * Looks up a breach by its id string in the SDK's current breach list. It then collects the SDK's
 * archiveBreach flow through UnarchiveBreachCollector, which forwards results to the receiver
 * flow. An unknown id emits a 7018 Failure instead.
 */
package com.pelvatix.uafids.monitoring

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>>.markAsUnArchivedFlow(
    breachId: String,
    impl: IdentityMonitoringImpl,
) {
    // Taken before the lookup, so the elapsed time the collector logs includes the search.
    val startTime = System.nanoTime()
    val breaches: List<Breach> = TelteNoSdk.identityMonitoring.breaches.value
    val breach = breaches.find { breachId == it.id.toString() }
    if (breach != null) {
        TelteNoSdk.identityMonitoring.archiveBreach(breach.id).collect(
            UnarchiveBreachCollector(
                impl, startTime, this
            )
        )
    } else {
        emit(
            UnifiedIdentitySecureResult.Failure(
                UnifiedInfraError(
                    "7018",
                    "Failed to find breach, breach not found"
                )
            )
        )
    }
}
