/*
 * Exposes an upstream flow of confirmation operation states as a flow of SDK confirmation results.
 * Nothing runs until collect is called. Each collection then collects the upstream flow and routes
 * every value through a newly built AccessibilityEventCollector.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringConfirmationCodeError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.identity.api.ConfirmationResult
import com.telteno.ucf.identity.api.IdentityError
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccessibilityEventFlow(
    private val flow: Flow<OperationState<ConfirmationResult, IdentityError>>,
    private val mapper: IdentityMonitoringSdkImpl,
) : Flow<SdkResult<String, IdentityMonitoringConfirmationCodeError>> {
    /**
     * A fresh adapter is created for each collect call and wired to that call's collector.
     * Exceptions and cancellation from the upstream flow propagate to the caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<String, IdentityMonitoringConfirmationCodeError>>) {
        flow.collect(
            collector = AccessibilityEventCollector(
                collector = collector,
                mapper = mapper,
            )
        )
    }
}
