/*
 * Adapts a flow of operation states into archive results; each collect starts a fresh collection
 * of the upstream, converting every state through a ReceiverResultCollector before it reaches the
 * caller.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringArchiveError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ArchiveResultFlow(
    private val upstream: Flow<OperationState<*, *>>,
) : Flow<SdkResult<String, IdentityMonitoringArchiveError>> {

    override suspend fun collect(collector: FlowCollector<SdkResult<String, IdentityMonitoringArchiveError>>) {
        upstream.collect(ReceiverResultCollector(collector))
    }
}
