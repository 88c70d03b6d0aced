/*
 * Exposes operation states as confirmation-code results; nothing runs until collect, which
 * re-collects the upstream through a new ConfirmationCodeResultCollector around the caller's
 * collector.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringConfirmationCodeError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmationCodeResultFlow(
    private val upstream: Flow<OperationState<*, *>>,
    private val errorMapper: IdentityMonitoringSdkImpl,
) : Flow<SdkResult<String, IdentityMonitoringConfirmationCodeError>> {

    override suspend fun collect(collector: FlowCollector<SdkResult<String, IdentityMonitoringConfirmationCodeError>>) {
        // A fresh wrapper per call keeps each collection tied to its own downstream collector.
        upstream.collect(
            ConfirmationCodeResultCollector(
                collector,
                errorMapper
            )
        )
    }
}
