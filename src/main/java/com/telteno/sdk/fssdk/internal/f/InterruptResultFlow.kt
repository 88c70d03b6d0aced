/*
 * Wraps an operation-state flow so collectors receive confirmation-code results; collection is
 * lazy, and each collect call re-collects the upstream through an InterruptResultCollector bound
 * to that caller.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringConfirmationCodeError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InterruptResultFlow(
    private val upstream: Flow<OperationState<*, *>>,
    private val errorMapper: IdentityMonitoringSdkImpl,
) : Flow<SdkResult<String, IdentityMonitoringConfirmationCodeError>> {

    override suspend fun collect(collector: FlowCollector<SdkResult<String, IdentityMonitoringConfirmationCodeError>>) {
        // Upstream completion or exceptions reach the caller directly through this call.
        upstream.collect(InterruptResultCollector(collector, errorMapper))
    }
}
