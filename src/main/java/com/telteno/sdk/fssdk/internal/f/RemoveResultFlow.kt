/*
 * Exposes an upstream flow of remove operation states as a flow of SDK remove results. Each
 * collect call collects the upstream flow through a new RemoveResultCollector that wraps the
 * caller's collector.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringRemoveError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.identity.api.IdentityError
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveResultFlow(
    private val flow: Flow<OperationState<String, IdentityError>>,
) : Flow<SdkResult<String, IdentityMonitoringRemoveError>> {
    /**
     * Upstream exceptions and cancellation pass straight through to the caller.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<String, IdentityMonitoringRemoveError>>) {
        flow.collect(
            collector = RemoveResultCollector(
                collector = collector
            )
        )
    }
}
