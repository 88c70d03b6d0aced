/*
 * Wraps a flow of sync-transaction results as a flow of breach results for one BreachID, doing no
 * work until collected.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.BreachID
import com.telteno.sdk.fssdk.IdentityMonitoringError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SyncTransactionIdsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BreachLookupFlow(
    private val source: Flow<SdkResult<SyncTransactionIdsData, IdentityMonitoringError>>,
    private val lookup: IdentityMonitoringSdkImpl,
    private val id: BreachID,
) : Flow<SdkResult<Breach, IdentityMonitoringError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Breach, IdentityMonitoringError>>) {
        // Each collect runs the source again with a fresh BreachLookupCollector, so every
        // collector triggers its own lookups.
        source.collect(BreachLookupCollector(collector, lookup, id))
    }
}
