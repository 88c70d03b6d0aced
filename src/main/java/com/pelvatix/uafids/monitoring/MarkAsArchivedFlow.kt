/*
 * Archives one breach by its id string and emits into the receiver flow. The id is matched against
 * the SDK's current breach list. A hit collects archiveBreach through ArchiveBreachCollector, and
 * a miss emits a 7012 Failure.
 */
package com.pelvatix.uafids.monitoring

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>>.markAsArchivedFlow(
    breachId: String,
    impl: IdentityMonitoringImpl,
) {
    val startTime = System.nanoTime()
    val breaches: List<Breach> = TelteNoSdk.identityMonitoring.breaches.value
    // Ids are compared by toString against the current snapshot, so a breach not yet in the list
    // counts as not found.
    val breach = breaches.find { breachId == it.id.toString() }
    if (breach != null) {
        TelteNoSdk.identityMonitoring.archiveBreach(breach.id).collect(
            ArchiveBreachCollector(
                impl, startTime, this
            )
        )
    } else {
        emit(
            UnifiedIdentitySecureResult.Failure(
                UnifiedInfraError(
                    "7012",
                    "Failed to find breach, breach not found"
                )
            )
        )
    }
}
