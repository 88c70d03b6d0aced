/*
 * Turns each sync-transaction result from an upstream flow into a breach result for one BreachID
 * and emits it downstream. On success it looks the breach up through the SDK implementation under
 * a timeout, while errors and loading states pass through as they are, so each upstream value
 * yields exactly one downstream value.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.BreachID
import com.telteno.sdk.fssdk.IdentityMonitoringError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SyncTransactionIdsData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeoutOrNull

internal class BreachLookupCollector(
    private val collector: FlowCollector<SdkResult<Breach, IdentityMonitoringError>>,
    private val lookup: IdentityMonitoringSdkImpl,
    private val id: BreachID,
) : FlowCollector<SdkResult<SyncTransactionIdsData, IdentityMonitoringError>> {
    override suspend fun emit(value: SdkResult<SyncTransactionIdsData, IdentityMonitoringError>) {
        val result: SdkResult<Breach, IdentityMonitoringError> = when (value) {
            is SdkResult.Success -> {
                // The breach gets one second to show up before it is reported as not found
                withTimeoutOrNull(timeMillis = 1_000) {
                    // A timeout and a null lookup result both end in the NotFound error, since
                    // withTimeoutOrNull returns null when time runs out.
                    lookup.findBreach(id)
                }?.let {
                    SdkResult.Success(it)
                } ?: SdkResult.Error(
                    IdentityMonitoringError.NotFound(
                        "Breach not found",
                        value.data.updateBreachesTransactionId ?: value.data.breachesUpdateNeededTransactionId
                    )
                )
            }
            is SdkResult.Error -> value
            is SdkResult.Loading -> value
        }
        // Emission waits for the lookup, so a slow lookup holds back downstream for up to the
        // timeout.
        collector.emit(result)
    }
}
